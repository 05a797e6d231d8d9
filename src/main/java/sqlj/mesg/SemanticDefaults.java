/*
 * Holds default settings as key/value string pairs under the base name SemanticDefaults, with no
 * locale suffix, so it serves as the base bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * メッセージセマンティックデフォルトリソース
 */

public class SemanticDefaults extends ListResourceBundle
{
  public Object[][]
  getContents()
  {
    return contents;
  }

  /**
   * Checker entries name classes by their full names as text, and warn holds a comma-separated
   * list of options.
   */
  static final Object[][] contents = {
    {"warn", "all,noverbose"},                    
    {"default-function-mode", "in"},                    
    {"default-procedure-mode", "in"},                    
    {"default-block-mode", "in"},                    
    {"cache", "no"},                    
    {"default-url-prefix", ""},
    {"online", "sqlj.semantics.JdbcChecker"},                    
    {"offline", "sqlj.semantics.OfflineChecker"},                    
    {"driver", "oracle.jdbc.driver.OracleDriver"},                    
    {"url", "jdbc:oracle:oci8:@"},   
  };

}
