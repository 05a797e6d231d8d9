/*
 * Supplies French texts for profile-printing messages as a ListResourceBundle, so a ResourceBundle
 * lookup for a French locale under the base name ProfilePrinterErrorsText finds them by key. Each
 * value is a MessageFormat pattern: arguments fill the numbered braces, and a doubled apostrophe
 * prints as one.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Résource de texte de messages
 */

public class ProfilePrinterErrorsText_fr extends ListResourceBundle
{
  public Object[][]
  getContents()
  {
    return contents;
  }

  /**
   * Choice patterns pick wording by count. For m11, 0 gives "Contient aucune entrée" and 1 gives
   * "une entrée". Any count from 2 up falls to the last branch, so 5 gives "Contient 5 entrées".
   */
  static final Object[][] contents = {
    {"m4", "===================================================" },
    {"m5", "Impression du contenu du profil {0}" },
    {"m6", "{0,number,#} ({1}) créé" },
    {"m7", "Contexte associé : {0}" },
    {"m8", "Chargeur de profil : {0}" },
    {"m9", "Contient {0,choice,0#aucune personnalisation|1#une personnalisation|2#{0} personnalisations}" },
    
    {"m10", "Fichier source d''origine : {0}" },
    {"m11", "Contient {0,choice,0#aucune entrée|1#une entrée|2#{0} entrées}" },
    {"m12", "Profil {0} entrée {1}" },
    {"m13", "Numéro de ligne : {0}" },
    {"m14", "{0} exécuté via {1}" },
    {"m15", "Rôle : {0}" },
    {"m16", "Contient {0,choice,0#aucun paramètre|1#un paramètre|2#{0} paramètres}" },
    
    {"m17", "Type d''ensemble de résultats : {0}" },
    {"m18", "Nom de l''ensemble de résultats : {0}" },
    {"m19", "Contient {0,choice,0#aucune colonne de résultat|1#une colonne de résultat|2#{0} colonnes de résultat}" },
    {"m20", "Descripteur : {0}" },
    {"m21", "{0}. mode : {1}, type java : {2} ({3}),"},
    {"m22", "'   'type sql : {0}, nom : {1}, index des repères : {2}" }
  };

}
