/*
 * Supplies Japanese texts for the same message keys as the French bundle, chosen by ResourceBundle
 * for a Japanese locale. A pattern may place its arguments in a different order than their
 * indices.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * メッセージテキストリソース
 */

public class ProfilePrinterErrorsText_ja extends ListResourceBundle
{
  public Object[][]
  getContents()
  {
    return contents;
  }

  /**
   * m14 shows {1} before {0}, yet callers pass arguments in the same order as for other locales.
   * In m22 the quoted spaces keep the leading indentation as literal text.
   */
  static final Object[][] contents = {
    {"m4", "===================================================" },
    {"m5", "ﾌﾟﾛﾌｧｲﾙ{0}の内容を印刷しています。" },
    {"m6", "{0,number,#} ({1})が作成されました。" },
    {"m7", "対応付けられたｺﾝﾃｷｽﾄは{0}です。" },
    {"m8", "ﾌﾟﾛﾌｧｲﾙ･ﾛｰﾀﾞｰは{0}です。" },
    {"m9", "{0,choice,0#ｶｽﾀﾏｲｾﾞｰｼｮﾝは含まれません|1#1つのｶｽﾀﾏｲｾﾞｰｼｮﾝが含まれます|2#{0}個のｶｽﾀﾏｲｾﾞｰｼｮﾝが含まれます}。" },
    
    {"m10", "元のｿｰｽ･ﾌｧｲﾙ: {0}" },
    {"m11", "{0,choice,0#ｴﾝﾄﾘは含まれません|1#1つのｴﾝﾄﾘが含まれています|2#{0}個のｴﾝﾄﾘが含まれています}。" },
    {"m12", "ﾌﾟﾛﾌｧｲﾙ{0} ｴﾝﾄﾘ{1}" },
    {"m13", "行番号: {0}" },
    {"m14", "{1}を介して{0}が実行されました。" },
    {"m15", "ﾛｰﾙは{0}です。" },
    {"m16", "{0,choice,0#ﾊﾟﾗﾒｰﾀは含まれません|1#1つのﾊﾟﾗﾒｰﾀが含まれています|2#{0}個のﾊﾟﾗﾒｰﾀが含まれています}。" },
    
    {"m17", "結果集合ﾀｲﾌﾟは{0}です。" },
    {"m18", "結果集合名は{0}です。" },
    {"m19", "{0,choice,0#結果列は含まれません|1#1つの結果列が含まれています|2#{0}個の結果列が含まれています}。" },
    {"m20", "記述子は{0}です。" },
    {"m21", "{0}。ﾓｰﾄﾞ: {1}、javaの型: {2} ({3})、"},
    {"m22", "'   'SQLの型: {0}、名称: {1}、ﾏｰｶｰ索引: {2}" }
  };

}
