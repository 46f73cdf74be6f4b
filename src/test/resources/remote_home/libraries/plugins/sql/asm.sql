host touch &1
ORA-15056: additional error message
prompt Additional information: 7
