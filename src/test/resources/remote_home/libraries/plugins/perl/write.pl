# write.pl -file <path> -exit <code>: writes "perl ran" to the file and exits with the code
my %opt = @ARGV;
open(my $out, '>', $opt{'-file'}) or die "cannot write $opt{'-file'}: $!";
print $out "perl ran\n";
close($out);
exit $opt{'-exit'};
