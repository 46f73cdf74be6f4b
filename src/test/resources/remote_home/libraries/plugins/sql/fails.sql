host touch &1
ORA-00942: table or view does not exist
