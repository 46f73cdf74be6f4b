prompt ok.sql ran
host touch &1
