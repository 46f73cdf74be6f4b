/* SS_DBA_GRP defines the UNIX group ID for sqldba adminstrative access. */
#define SS_DBA_GRP "p_dba"
#define SS_OPER_GRP "p_oper"
#define SS_ASM_GRP ""
#define SS_BKP_GRP "p_backupdba"
#define SS_DGD_GRP "p_dgdba"
#define SS_KMT_GRP "p_kmdba"
#define SS_RAC_GRP "p_racdba"

char *ss_dba_grp[] = {SS_DBA_GRP, SS_OPER_GRP, SS_ASM_GRP, SS_BKP_GRP, SS_DGD_GRP, SS_KMT_GRP, SS_RAC_GRP};
