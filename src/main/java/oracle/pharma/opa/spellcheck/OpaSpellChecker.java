package oracle.pharma.opa.spellcheck;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks text against a word list, one word a line, loaded from the URL set with setUrl; with a
 * language set, the list is read from "url/language.txt" (else the URL itself). Words are compared
 * without case; OpaSpellCheckOption says which words are skipped.
 */
public class OpaSpellChecker
{
  private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}']+");
  private String url;
  private String language;
  private Set words;

  public void setUrl(String url) { this.url = url; words = null; }

  public void setLanguage(String language) { this.language = language; words = null; }

  private Set words()
  {
    if (words != null)
      return words;
    Set w = new HashSet();
    if (url != null)
    {
      String u = language == null || language.length() == 0 ? url
        : (url.endsWith("/") ? url : url + "/") + language + ".txt";
      try (BufferedReader r = new BufferedReader(new InputStreamReader(new URL(u).openStream(), "UTF-8")))
      {
        for (String line; (line = r.readLine()) != null; )
          if (line.trim().length() > 0)
            w.add(line.trim().toLowerCase(Locale.ROOT));
      }
      catch (IOException e)
      {
        System.out.println("spell check word list not read: " + u + " " + e);
      }
    }
    words = w;
    return w;
  }

  /** The words of the text that are not in the list, in order. */
  public java.util.List misspelled(String text)
  {
    java.util.List bad = new ArrayList();
    if (text == null)
      return bad;
    Set w = words();
    Matcher m = WORD.matcher(text);
    while (m.find())
    {
      String word = m.group();
      if (OpaSpellCheckOption.ignoreWordsWithNumbers && word.matches(".*\\d.*"))
        continue;
      if (OpaSpellCheckOption.ignoreUpperCase && word.length() > 1 && word.equals(word.toUpperCase(Locale.ROOT)))
        continue;
      if (!w.contains(word.toLowerCase(Locale.ROOT)))
        bad.add(word);
    }
    return bad;
  }

  public boolean hasError(String text) { return !misspelled(text).isEmpty(); }

  /** The listed words one letter away from the word (one changed, added, dropped or swapped). */
  public java.util.List suggest(String word)
  {
    java.util.List out = new ArrayList();
    String lw = word.toLowerCase(Locale.ROOT);
    for (Object o : words())
    {
      String c = (String)o;
      if (nearby(lw, c))
        out.add(c);
    }
    java.util.Collections.sort(out);
    return out;
  }

  private static boolean nearby(String a, String b)
  {
    if (Math.abs(a.length() - b.length()) > 1 || a.equals(b))
      return false;
    int i = 0;
    while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i))
      i++;
    if (a.length() == b.length())
      return a.substring(i + 1).equals(b.substring(i + 1))
        || (i + 1 < a.length() && a.charAt(i) == b.charAt(i + 1) && a.charAt(i + 1) == b.charAt(i)
            && a.substring(i + 2).equals(b.substring(i + 2)));
    return a.length() > b.length() ? a.substring(i + 1).equals(b.substring(i)) : a.substring(i).equals(b.substring(i + 1));
  }

  /** Replaces each whole-word use of word in the item's text by replacement. */
  public void replace(OpaSpellCheckTextItem item, String word, String replacement)
  {
    item.setText(item.getText().replaceAll("(?<![\\p{L}\\p{N}'])" + Pattern.quote(word) + "(?![\\p{L}\\p{N}'])",
                                           Matcher.quoteReplacement(replacement)));
  }

  /** Walks the item's misspelled words in a dialog: each can be changed to a suggestion or ignored. */
  public void openDialogCommon(Frame owner, final OpaSpellCheckTextItem item)
  {
    final java.util.List bad = misspelled(item.getText());
    if (bad.isEmpty())
      return;
    final Dialog d = new Dialog(owner, "Spelling", true);
    final Label word = new Label();
    final List choices = new List(6);
    final int[] at = { 0 };
    final Runnable show = () -> {
      if (at[0] >= bad.size()) { d.dispose(); return; }
      String w = (String)bad.get(at[0]);
      word.setText("Not in dictionary: " + w);
      choices.removeAll();
      for (Object s : suggest(w))
        choices.add((String)s);
    };
    Button change = new Button("Change");
    change.addActionListener(e -> {
      if (choices.getSelectedItem() != null)
        replace(item, (String)bad.get(at[0]), choices.getSelectedItem());
      at[0]++;
      show.run();
    });
    Button ignore = new Button("Ignore");
    ignore.addActionListener(e -> { at[0]++; show.run(); });
    Button close = new Button("Close");
    close.addActionListener(e -> d.dispose());
    Panel buttons = new Panel();
    buttons.add(change);
    buttons.add(ignore);
    buttons.add(close);
    d.add(word, BorderLayout.NORTH);
    d.add(choices, BorderLayout.CENTER);
    d.add(buttons, BorderLayout.SOUTH);
    show.run();
    d.pack();
    d.setLocationRelativeTo(owner);
    d.setVisible(true);
  }
}
