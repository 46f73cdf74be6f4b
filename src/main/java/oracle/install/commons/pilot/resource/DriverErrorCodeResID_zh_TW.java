/*
 * Maps driver error codes to localized message text for display. Each row pairs a key with a
 * string. The key is either a DriverErrorCode constant, which gives the main message, or that
 * constant wrapped by ResourceKey.cause or ResourceKey.action, which gives the matching cause or
 * action text. getData hands the static table to the ApplicationResourceBundle base, which owns
 * the lookup. Some strings contain numbered placeholders such as {0}, {1} and {2} for the
 * arguments supplied with the error.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * The class holds no per-instance state. Every instance serves the same static table through
 * getData, so the class adds translations only and leaves lookup behaviour to the base class.
 */
public class DriverErrorCodeResID_zh_TW extends ApplicationResourceBundle
{
  /**
   * Overrides the base class's data hook by returning the key/text table. It does no filtering or
   * copying, so what the base class sees is exactly the rows written below.
   */
  public Object[][] getData()
  {
    // Returns the shared static array itself each time. The final modifier fixes only the
    // reference, so any change a caller makes to the returned rows would affect every later lookup
    // through any instance.
    return contents;
  }
  
  /**
   * Every row has exactly two elements: a key first, then the String text. Coverage differs per
   * code. For example, ORACLE_HOME_NOT_FOUND_ERR has a message and a cause,
   * SQL_SCRIPT_EXECUTION_ERR has a message and an action, and CHANNEL_FAILED_ERR has all three.
   * LOCAL_DIR_EMPTY_ERR and the two permission codes at the end have only a message. Placeholders
   * are matched by number, not by position. In the FAILED_TO_ACCESS_REMOTE_DIR_ERR message, {1}
   * comes before {0}, and the COULD_NOT_TRANSFER_PATH_ERR message uses {0}, {1} and {2}, so
   * callers must pass at least three arguments for it to be filled. Quotes around placeholders are
   * written either as an escaped double quote or as a doubled single quote. New text should keep
   * one of those two forms, because under MessageFormat-style rules a lone apostrophe starts
   * quoted text and leaves the placeholders after it unfilled.
   */
  static final Object[][] contents = {
    
    {DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR, 
      "\u627E\u4E0D\u5230 Oracle \u672C\u4F4D\u76EE\u9304\u8B8A\u6578"},

    {ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR),
      "\u5fc5\u9808\u5b9a\u7fa9 ORACLE_HOME \u8b8a\u6578\u624d\u80fd\u57f7\u884c SQL \u547d\u4ee4\u6a94."},
    
    {DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR, 
     "\u627E\u4E0D\u5230 Oracle SID \u8B8A\u6578"},
      
    {ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR),
     "\u5fc5\u9808\u5b9a\u7fa9 ORACLE_SID \u8b8a\u6578\u624d\u80fd\u57f7\u884c SQL \u547d\u4ee4\u6a94."},
    
    {DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR,
     "\u57f7\u884c SQL \u547d\u4ee4\u6a94\u6642\u767c\u751f\u7570\u5e38\u72c0\u6cc1: {0}"},
     
     {ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR),
      "\u8acb\u53c3\u95b1\u65e5\u8a8c\u6a94 {1} \u77ad\u89e3\u8a73\u7d30\u8cc7\u8a0a"},
      
      {DriverErrorCode.COMMAND_EXECUTION_ERR,
        "\u57f7\u884c\u4f5c\u696d\u7cfb\u7d71\u547d\u4ee4\u6642\u767c\u751f\u7570\u5e38\u72c0\u6cc1: {0}"},

      {ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR),
        "\u8acb\u53c3\u95b1\u65e5\u8a8c\u6a94 {1} \u77ad\u89e3\u8a73\u7d30\u8cc7\u8a0a"}, 
      
      {DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR,
        "\u7121\u6CD5\u5F9E\u6A94\u6848 \"{0}\" \u5EFA\u7ACB\u4E3B\u6A5F\u91D1\u9470\u5132\u5B58\u5340\u57DF, \u4EE5\u5EFA\u7ACB\u8207\u7BC0\u9EDE \"{1}\" \u7684 SSH \u9023\u7DDA"},

      {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),
        "\u5efa\u7acb\u4e3b\u6a5f\u91d1\u9470\u5132\u5b58\u5340\u57df, \u4ee5\u5efa\u7acb\u8207\u6307\u5b9a\u7bc0\u9ede\u7684 SSH \u9023\u7dda\u5931\u6557."}, 

      {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),
        "\u8acb\u78ba\u5b9a\u6307\u5b9a\u7684\u6a94\u6848\u8def\u5f91\u53ef\u5b58\u53d6, \u4e14\u6a94\u6848\u4e2d\u7684\u4e3b\u6a5f\u91d1\u9470\u9805\u76ee\u672a\u640d\u6bc0."}, 

      {DriverErrorCode.CHANNEL_FAILED_ERR,
        "\u7121\u6cd5\u5efa\u7acb\u8207\u7bc0\u9ede \"{0}\" \u7684 SSH \u9023\u7dda\u4f86\u57f7\u884c\u547d\u4ee4 \"{1}\""},

      {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR),
        "\u5617\u8a66\u4f7f\u7528 SSH \u9023\u7dda\u6307\u5b9a\u7684\u7bc0\u9ede\u4f86\u57f7\u884c\u6307\u5b9a\u7684\u547d\u4ee4\u5931\u6557."}, 

      {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR),
        "\u8acb\u78ba\u5b9a\u53ef\u4ee5\u9023\u7dda\u6307\u5b9a\u7684\u7bc0\u9ede, \u4e14\u6307\u5b9a\u4e4b\u7bc0\u9ede\u4e0a\u7684 SSH \u5354\u52a9\u7a0b\u5f0f\u70ba\u4f5c\u7528\u4e2d."}, 

      {DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR,
        "\u7121\u6cd5\u5efa\u7acb\u57f7\u884c\u547d\u4ee4\u6a94\u7684\u901a\u9053"},

      {ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR),
        "\u7bc0\u9ede\u7269\u4ef6\u662f\u7a7a\u503c\u6216\u7121\u6cd5\u5224\u65b7\u672c\u6a5f\u7bc0\u9ede\u540d\u7a31."}, 
         
       {DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR,
         "\u7121\u6CD5\u5EFA\u7ACB\u8207\u7BC0\u9EDE ''{0}'' \u7684\u901A\u9053\u9023\u7DDA"},   

       {ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),
         "\u8207\u6307\u5b9a\u7bc0\u9ede\u7684 Jsch \u901a\u9053\u9023\u7dda\u5931\u6557."}, 

       {ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),
         "\u8acb\u78ba\u5b9a ssh \u5354\u52a9\u7a0b\u5f0f\u6b63\u5728\u8a72\u7bc0\u9ede\u4e0a\u57f7\u884c\u4e2d, \u4e14\u4f7f\u7528\u8005\u8b49\u660e\u8cc7\u6599\u6b63\u78ba."}, 
       
       {DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR, 
         "\u7121\u6CD5\u5B58\u53D6\u7BC0\u9EDE ''{1}'' \u4E0A\u7684\u9060\u7AEF\u76EE\u9304 ({0})"},
        
       {ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR),
         "\u8acb\u78ba\u5b9a\u8a72\u9060\u7aef\u76ee\u9304\u5b58\u5728\u4e14\u5177\u5099\u8b80\u53d6\u6b0a\u9650."},
        
       {DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR, 
         "\u7121\u6CD5\u5728\u7BC0\u9EDE ''{1}'' \u4E0A\u57F7\u884C\u76EE\u9304 ({0}) \u7684\u8B8A\u66F4\u76EE\u9304\u4F5C\u696D"},

       {ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR),
         "\u8acb\u78ba\u5b9a\u8a72\u9060\u7aef\u76ee\u9304\u5b58\u5728\u4e14\u5177\u5099\u8b80\u53d6\u6b0a\u9650."},  
        
       {DriverErrorCode.COULD_NOT_SEND_PATH_ERR, 
         "\u7121\u6CD5\u5C07\u8DEF\u5F91 ({0}) \u50B3\u9001\u81F3\u7BC0\u9EDE ''{1}''"},

       {ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR),
         "\u8acb\u78ba\u5b9a\u76ee\u7684\u5730\u76ee\u9304\u5177\u5099\u5beb\u5165\u6b0a\u9650."},      
        
       {DriverErrorCode.REMOTE_DIR_EMPTY_ERR,
         "\u672A\u6307\u5B9A\u76EE\u7684\u5730\u76EE\u9304"}, 

       {ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR),
         "\u76ee\u7684\u5730\u76ee\u9304\u70ba\u7a7a\u503c\u6216\u7a7a\u767d."}, 

       {DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR,
         "\u672A\u6307\u5B9A\u4F86\u6E90\u6A94\u6848"},

       {ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR),
         "\u57f7\u884c\u50b3\u8f38\u4f5c\u696d\u7684\u4f86\u6e90\u8def\u5f91\u70ba\u7a7a\u503c\u6216\u7a7a\u767d."}, 

       {DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR,
         "\u672a\u5efa\u7acb\u57f7\u884c\u6a94\u6848\u50b3\u8f38\u7684 Jsch \u901a\u9053."},
        
       {ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),
         "\u7bc0\u9ede ''{0}'' \u4e0a\u53ef\u80fd\u672a\u57f7\u884c SSH \u5354\u52a9\u7a0b\u5f0f."},       
        
       {ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),
         "\u8acb\u78ba\u5b9a ssh \u5354\u52a9\u7a0b\u5f0f\u6b63\u5728\u8a72\u7bc0\u9ede\u4e0a\u57f7\u884c\u4e2d, \u4e14\u4f7f\u7528\u8005\u8b49\u660e\u8cc7\u6599\u6b63\u78ba."},        
        
       {DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
         "\u7121\u6CD5\u50B3\u8F38\u8DEF\u5F91 {0}"},
        
       {ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR),
         "\u6307\u5b9a\u7684\u8def\u5f91\u4e0d\u5b58\u5728\u6216\u672a\u5177\u5099\u8b80\u53d6\u6b0a\u9650."},         
        
       {DriverErrorCode.LOCAL_DIR_EMPTY_ERR, 
         "\u672a\u6307\u5b9a\u57f7\u884c\u6a94\u6848\u50b3\u8f38\u4f5c\u696d\u7684\u76ee\u7684\u5730\u8def\u5f91."},

       {DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR, 
         "\u7121\u6CD5\u5B58\u53D6\u8DEF\u5F91 {0}"},
        
       {ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR),
         "\u6307\u5b9a\u7684\u8def\u5f91\u4e0d\u5b58\u5728\u6216\u672a\u5177\u5099\u7bc0\u9ede ''{1}'' \u7684\u8b80\u53d6\u6b0a\u9650."},        
        
       {DriverErrorCode.COULD_NOT_GET_PATH_ERR, 
         "\u7121\u6CD5\u63A5\u6536\u8DEF\u5F91 {0}"},
        
       {ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR),
         "\u6307\u5b9a\u7684\u8def\u5f91\u4e0d\u5b58\u5728\u6216\u672a\u5177\u5099\u7bc0\u9ede ''{1}'' \u7684\u8b80\u53d6\u6b0a\u9650."},        
        
       {DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR, 
         "\u7121\u6CD5\u5728\u7BC0\u9EDE ''{1}'' \u548C ''{2}'' \u4E4B\u9593\u50B3\u8F38\u8DEF\u5F91 {0}"},
        
       {ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR),
         "\u6307\u5b9a\u7684\u8def\u5f91\u4e0d\u5b58\u5728\u6216\u672a\u5177\u5099\u7bc0\u9ede ''{1}'' \u7684\u8b80\u53d6\u6b0a\u9650."},             
        
       {DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR, 
         "\u7121\u6CD5\u5728\u8DEF\u5F91 {0} \u4E0A\u8A2D\u5B9A\u6B0A\u9650 {1}"},
        
       {DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR, 
         "\u7121\u6CD5\u64F7\u53D6\u8DEF\u5F91 {0} \u7684\u6B0A\u9650\u8A73\u7D30\u8CC7\u8A0A"}
        
  };
}
