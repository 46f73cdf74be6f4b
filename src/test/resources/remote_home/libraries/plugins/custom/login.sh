#!/bin/sh
# a custom login to {RUN_ON_NODE} would wrap this command
{COMMAND_TO_RUN}
