/*
 * Translates an Oracle date format mask into an Excel number-format string by greedy,
 * case-insensitive prefix matching. Each pass of the outer loop copies any leading spaces, then
 * walks a fixed token list in order and consumes the first token that prefixes the remaining
 * source, appending its Excel counterpart. A pass that consumes nothing makes the next pass drop
 * one source character. Two local values, a 12-hour flag and the output offset just after the last
 * time element, decide at the end whether an AM/PM marker is spliced in. No fields are read or
 * shared, so each call stands alone.
 */
package oracle.dss.gridView;

import java.util.StringTokenizer;

/**
 * Abstract holder of the protected converter below; the method reads no instance state, so its
 * result depends only on its argument.
 */
public abstract class GridViewExcelHTMLExport
{
  /**
   * Convert an Oracle date format string to the equivalent Excel date format
   * string.
   * @return the converted date format string.
   */
  protected String convertOracleDateFormatToExcelFormat(String fmtString)
  {
    // The source is consumed from the front as tokens match. An empty argument skips the loop and
    // returns an empty string, and a null one throws NullPointerException at the first length
    // call.
    String srcFmtString = fmtString;
    // Tokens are tried in this listed order, not the order of the branches below. Each longer mask
    // comes before any token that is its prefix (month before mon, hh24 before hh, ss.ff and sssss
    // before ss), so the longest form wins. A space is the tokenizer's delimiter, which is why a
    // literal space cannot be a token and is handled separately.
    String strTokens =
      "- / , % @ # & * . ; : \" fmmm mm month mon day fmdd dd " +
      "dy sy,yyy syyyy y,yyy yyyy yy fmhh24 hh24 fmhh12 hh12 fmhh hh " +
      "fmmi mi fmss.ff ss.ff fmss sssss ss am pm a.m. p.m.";
    String dstFmtString = "";
    String tokenString = "";
    boolean hour12Format = false; // true if h,hh format was included
    // This is an offset into dstFmtString, not into the source, and -1 means there is no insertion
    // point.
    int lastTimeIndex = -1;       // index of last time format letter
    // Source length at the start of the previous pass, used to detect a pass that matched nothing;
    // it starts at 0 so the first nonempty pass never looks stalled.
    int oldLength = 0;
    while (srcFmtString.length() > 0)
    {
      // A fresh tokenizer each pass restarts the scan at the first token, so every match is again
      // tried longest-first.
      StringTokenizer st = new StringTokenizer(strTokens);
      while (srcFmtString.length() > 0 &&
             srcFmtString.substring(0, 1).equals(" "))
      {
        // The current token is a single space, so just append that
        // to the dest format string.
        dstFmtString = dstFmtString + " ";
        srcFmtString = srcFmtString.substring(1);
        // Kept in step with the source so that copying spaces alone does not count as progress for
        // the stall check below.
        oldLength--;
      }
      // For input X, the first pass records length 1 and matches nothing; the second still finds
      // length 1 and drops the X, so unknown characters vanish from the output and cost one extra
      // pass each.
      if (srcFmtString.length() == oldLength)
      {
        // nothing matched on the last pass, so skip the unrecognized character
        srcFmtString = srcFmtString.substring(1);
      }
      else
        oldLength = srcFmtString.length();
      // Each matching branch ends with break, so a pass consumes exactly one token; if none
      // matches, the loop runs out and leaves the source unchanged for the stall check.
      while (st.hasMoreTokens())
      {
        tokenString = st.nextToken();
        // Single punctuation characters are copied unchanged. Because "-" is the first token, an
        // empty source (possible after spaces or a dropped character) breaks out here before any
        // later branch runs.
        if (tokenString.equals("-") || tokenString.equals("/")    ||
            tokenString.equals(",") || tokenString.equals(".")    ||
            tokenString.equals(";") || tokenString.equals(":")    ||
            tokenString.equals("%") || tokenString.equals("@")    ||
            tokenString.equals("#") || tokenString.equals("&")    ||
            tokenString.equals("*"))
        {
          if (srcFmtString.length() > 0)
          {
            String tmpString = srcFmtString.substring(0, 1);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
              dstFmtString += tokenString;
              srcFmtString = srcFmtString.substring(1);
              break;
            }
          }
          else
            break;
        }
        else if (tokenString.equals("\""))
        {
          // An empty source never reaches this substring, because the "-" token ahead of this one
          // has already broken out in that case.
          String tmpString = srcFmtString.substring(0, 1);
          if (tmpString.equals(tokenString))
          {
            // The opening quote is always dropped. With no closing quote there is no break, and
            // the rest of the token list is tried against the shortened source in the same pass.
            srcFmtString = srcFmtString.substring(1);
            if (srcFmtString.indexOf("\"") != -1)
            {
              // Text up to the closing quote is copied without its quotes; two quotes in a row
              // emit a single quote character.
              if (srcFmtString.indexOf("\"") != 0)
                dstFmtString = dstFmtString +
                srcFmtString.substring(0, srcFmtString.indexOf("\""));
              else
                dstFmtString = dstFmtString + "\"";
              // Only the text before the closing quote is removed, so that quote stays at the
              // front and the next pass treats it as a new opening quote. For "ab"dd the output
              // gains ab, then the next pass drops the leftover quote, finds no partner and
              // matches dd in that same pass, giving abDd.
              srcFmtString = srcFmtString.substring(
                srcFmtString.indexOf("\""));
              break;
            }
          }
        }
        else if (tokenString.equals("fmmm"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            // Matching ignores case, so FMMM and fmmm both match, while the emitted code always
            // has the fixed case written here.
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // Every fm-prefixed token emits a single letter while its plain form emits two; for
               // example, fmmm gives M and mm gives Mm.
               dstFmtString += "M";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("mm"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // Month and minute tokens both emit M letters, so mm here and mi below produce the
               // same Mm.
               dstFmtString += "Mm";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("month"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Mmmm";
               srcFmtString = srcFmtString.substring(5);
               break;
            }
          }
        }
        else if (tokenString.equals("mon"))
        {
          if (srcFmtString.length() >= 3)
          {
            String tmpString = srcFmtString.substring(0,3);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Mmm";
               srcFmtString = srcFmtString.substring(3);
               break;
            }
          }
        }
        else if (tokenString.equals("day"))
        {
          if (srcFmtString.length() >= 3)
          {
            String tmpString = srcFmtString.substring(0,3);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Dddd"; // full day name
               srcFmtString = srcFmtString.substring(3);
               break;
            }
          }
        }
        else if (tokenString.equals("fmdd"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "D";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("dd"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Dd";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("dy"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Ddd";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("sy,yyy"))
        {
          if (srcFmtString.length() >= 6)
          {
            String tmpString = srcFmtString.substring(0,6);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // All four-digit year spellings, with or without the sign or the comma, collapse to
               // the same Yyyy, so those extra marks are not carried into the output.
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(6);
               break;
            }
          }
        }
        else if (tokenString.equals("y,yyy"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(5);
               break;
            }
          }
        }
        else if (tokenString.equals("syyyy"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(5);
               break;
            }
          }
        }
        else if (tokenString.equals("yyyy"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("yy"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yy";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("fmhh24"))
        {
          if (srcFmtString.length() >= 6)
          {
            String tmpString = srcFmtString.substring(0,6);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // The 24-hour tokens emit H letters but, unlike hh and fmhh, leave hour12Format
               // false and lastTimeIndex untouched, so they never trigger the appended AM/PM.
               dstFmtString += "H";
               srcFmtString = srcFmtString.substring(6);
               break;
            }
          }
        }
        else if (tokenString.equals("hh24"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Hh";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("fmhh"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "h";
               srcFmtString = srcFmtString.substring(4);
               hour12Format = true;
               // Records the output length just past the hour letters, which is where an AM/PM
               // marker would go if no later time element or marker moves or clears it.
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("hh"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Hh";
               srcFmtString = srcFmtString.substring(2);
               hour12Format = true;
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("fmmi"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "M";
               srcFmtString = srcFmtString.substring(4);
               // Minute and second tokens move lastTimeIndex forward but never set hour12Format,
               // so they only matter when an hh or fmhh token appears somewhere in the mask.
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("mi"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Mm";
               srcFmtString = srcFmtString.substring(2);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("fmss.ff"))
        {
          if (srcFmtString.length() >= 7)
          {
            String tmpString = srcFmtString.substring(0,7);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // The ff part always becomes exactly two zero places in the output.
               dstFmtString += "S.00";
               srcFmtString = srcFmtString.substring(7);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("ss.ff"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "ss.00";
               srcFmtString = srcFmtString.substring(5);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("sssss"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // sssss is consumed but emits nothing, yet it still marks the current end of the
               // output as the last time position.
               srcFmtString = srcFmtString.substring(5);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("fmss"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "S";
               srcFmtString = srcFmtString.substring(4);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("ss"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Ss";
               srcFmtString = srcFmtString.substring(2);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("am"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(2);
               // An explicit meridian, in any of its four spellings, emits AM/PM itself and clears
               // lastTimeIndex, so the final insertion is skipped unless a later time token sets
               // it again.
               lastTimeIndex = -1;
               break;
            }
          }
        }
        else if (tokenString.equals("pm"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(2);
               lastTimeIndex = -1;
               break;
            }
          }
        }
        else if (tokenString.equals("a.m."))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(4);
               lastTimeIndex = -1;
               break;
            }
          }
        }
        else if (tokenString.equals("p.m."))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(4);
               lastTimeIndex = -1;
               break;
            }
          }
        }
      }
    }
    // For example, HH:MI:SS yields Hh:Mm:Ss with hour12Format true and lastTimeIndex 8, so the
    // result is Hh:Mm:Ss AM/PM. HH:MI AM already ends in AM/PM with lastTimeIndex -1, and HH24:MI
    // never sets hour12Format, so neither of those gets an insertion.
    if (hour12Format == true && lastTimeIndex != -1)
    {
      // need to insert the "AM/PM" format ID after the last time
      // format letter
      StringBuffer buffer = new StringBuffer(dstFmtString); 
      // The offset still points at the right place because output is only ever appended after it
      // is recorded, and the inserted text supplies its own leading space.
      buffer.insert(lastTimeIndex, " AM/PM");
      dstFmtString = buffer.toString();
    }

    // Every character of the result comes from a matched token, a copied space or quoted text.
    return dstFmtString;
  }
}
