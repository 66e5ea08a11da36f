package oracle.apps.wip.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * WIP text manipulation routines.
 */
public class Text
{
   public static final String RCS_ID = "$Header: Text.java 120.1 2005/06/02 13:01:05 appldev  $";
   /**
    * Joins an array of strings into a single string, separated by the given
    * separator.
    *
    * @param  separator the separator string
    * @param  strings the strings to join
    *
    * @return the joined string
    */
   public static String
   join (String separator, String strings[])
   {
      /* Special case for empty arrays */
      if (strings.length == 0)
         return "";

      /* Join them together */
      StringBuffer str = new StringBuffer();
      // The first element is written without a separator so separators go only between elements:
      // {"a","b","c"} with "," gives "a,b,c".
      str.append(strings[0]);
      for (int s = 1; s != strings.length; s++)
      {
         str.append(separator);
         // A null element is appended as the text "null" by StringBuffer.
         str.append(strings[s]);
      }
      return str.toString();
   }

   /**
    * Joins a Vector of strings into a single string, separated by the given
    * separator.  All elements of the vector must be instances
    * of the String class.
    *
    * @param  separator the separator string
    * @param  strings the strings to join
    *
    * @return the joined string
    */
   public static String
   join (String separator, Vector strings)
   {
      /* Convert the vector into an array */
      String a[] = new String[strings.size()];
      // copyInto throws ArrayStoreException if any element is not a String.
      strings.copyInto(a);

      return join(separator, a);
   }

   /**
    * Given two String arrays [a, b, ..., x, y, z] and [a, b, ..., x], it
    * returns [a0, b0, ..., x0, y0, z0], where each of the latter elements
    * is really the concatenation of the respective former elements.  The
    * size of the returned array is the size of the larger of the two given
    * arrays.
    *
    * @param strings1
    * @param strings2
    * @return an array containing the concatenation of the two arrays
    * @see #addPrefix
    * @see #addSuffix
    */
   public static String[]
   splice (String strings1[],
           String strings2[])
   {
      /* Handle differently sized prefix arrays */
      String[] returnStrings = new String[Math.max(strings1.length, strings2.length)];
      for (int i = 0; i < returnStrings.length; i++)
      {
         String appendString = "";
         // Positions past the end of the shorter array take only the longer array's element:
         // ["a","b"] and ["x"] give ["ax","b"].
         if (i < strings1.length)
            appendString += strings1[i];
         if (i < strings2.length)
            appendString += strings2[i];
         returnStrings[i] = appendString;
      }
      return returnStrings;
   }

   /**
    * Adds a prefix and a suffix to each element of a list of strings.
    *
    * @param prefix a string prepended to each string of the list
    * @param suffix a string appended to each string of the list
    * @param strings the list of strings to get the prefix/suffix added
    * @return an array containing the result
    * @see #addPrefix
    * @see #addSuffix
    */
   public static String[]
   addPrefixAndSuffix (String prefix,
                       String suffix,
                       String strings[])
   {
      String decoratedStrings[] = new String[strings.length];
      for (int i = 0; i < strings.length; i++)
      {
         // A null element becomes the text "null" inside the result.
         decoratedStrings[i] = prefix + strings[i] + suffix;
      }
      return decoratedStrings;
   }

   /**
    * Adds a prefix to each element of a list of strings.
    *
    * @param prefix a string prepended to each string of the list
    * @param strings the list of strings to get the prefix added
    * @return an array containing the result
    * @see #addPrefixAndSuffix
    * @see #addSuffix
    * @see #splice
    */
   public static String[]
   addPrefix (String prefix,
              String strings[])
   {
      return addPrefixAndSuffix(prefix, "", strings);
   }

   /**
    * Adds a suffix to each element of a list of strings.
    *
    * @param suffix a string appended to each string of the list
    * @param strings the list of strings to get the suffix added
    * @return an array containing the result
    * @see #addPrefixAndSuffix
    * @see #addPrefix
    * @see #splice
    */
   public static String[]
   addSuffix (String suffix,
              String strings[])
   {
      return addPrefixAndSuffix("", suffix, strings);
   }

   /**
    * Compares two string arrays for equality.  Strings are compared
    * with the String.equals() method, rather than via the == operator.
    * Two arrays must be the same length to be considered equal.
    *
    * @param strings1
    * @param strings2
    *
    * @return true if the arrays are equal, false if not
    * @see stringArraysEqualIgnoringCase
    */
   public static boolean
   stringArraysEqual (String strings1[],
                      String strings2[])
   {
      return stringArraysEqual(strings1, strings2, false);
   }

   /**
    * Compares two string arrays for equality.  Strings are compared
    * with the String.equalsIgnoreCase() method, rather than via the == operator.
    * Two arrays must be the same length to be considered equal.
    *
    * @param strings1
    * @param strings2
    *
    * @return true if the arrays are equal, false if not
    * @see stringArraysEqual
    */
   public static boolean
   stringArraysEqualIgnoringCase (String strings1[],
                                  String strings2[])
   {
      return stringArraysEqual(strings1, strings2, true);
   }

   /**
    * Implements the public two methods, allowing for comparisons to be
    * case sensitive (if ignoreCase is false) and case insensitive if
    * ignoreCase is true.  A null element only matches a null element
    * in the same position of the other array.
    *
    * @param strings1
    * @param strings2
    * @param ignoreCase if true, use equalsIgnoreCase, otherwise use equals()
    *
    * @return true if the arrays are equal, false if not
    * @see stringArraysEqual
    * @see stringArraysEqualIgnoringCase
    */
   private static boolean
   stringArraysEqual (String string1[], String string2[], boolean ignoreCase)
   {
      /*
       * A null array should equal only another null array; any other
       * content should be false
       */
      if (string1 == null)
         return string2 == null;
      // string1 is known non-null here, so a null string2 means the arrays differ.
      if (string2 == null)
         return false;

      /* Arrays must be the same length to be considered equal */
      if (string1.length != string2.length)
         return false;

      /* Check each element */
      for (int s1 = string1.length - 1; s1 >= 0; s1--)
      {
         String s1s = string1[s1];
         String s2s = string2[s1];

         // Exactly one null at a position makes the arrays unequal.
         if (s1s == null && s2s != null || s2s == null && s1s != null)
            return false; // they're not both null
         if (s1s == null)
            continue; // they are both null
         if (ignoreCase)
            {
            if (s1s.equalsIgnoreCase(s2s) != true)
               return false; // not equal
            }
         else
         {
            if (s1s.equals(s2s) != true)
               return false; // not equal
         }
      }

      /* Made it this far; they must be equal */
      return true;
   }

   /**
    * Breaks the given string into whitespace-separated words, using
    * a StringTokenizer.
    *
    * @param inputString an input whitespace-delimited string
    * @return an array containing the result
    */
   public static String[] words ( String inputString )
   {
      // Splits on StringTokenizer's default delimiters (space, tab, newline, carriage return, form
      // feed); leading, trailing and repeated whitespace yield no empty words.
      StringTokenizer tokenizer = new StringTokenizer (inputString);

      // countTokens fixes the array size up front, so an all-whitespace string gives an empty
      // array.
      String resultArray[] = new String[tokenizer.countTokens()];

      int i=0;

      while ( tokenizer.hasMoreTokens() )
      {
         resultArray[i++] = tokenizer.nextToken();
      }
      return resultArray;
   }

   /**
    * Replaces all occurrences of oldString to newString
    * A null string is not an acceptable value.
    *
    * There is no need for validation of arguments, since string operations
    * are used internally, and they do this.
    *
    * @param oldString(an existing string to search for)
    * @param newString(the string to replace any instances of oldString)
    * @param mainString(string to search and possibly rewrite)
    *
    * @return the new string
    */
   public static String
   replace (String oldString, String newString, String mainString)
   {
      String  returnString;
      final int   length;
      int         oldLength;
      int         pos;
      int         foundAt;
      StringBuffer tempString;

      length = mainString.length();
      pos = 0;
      tempString = new StringBuffer();
      oldLength = oldString.length();
      // An empty oldString would match at every position without progress.
      Debug.ourAssert(oldLength > 0);

      /* Looping through the entire string */
      while (pos != length)
      {
         // Searching from pos rather than from the start means replacement text already appended
         // is never searched again: replace("a","aa","aa") gives "aaaa".
         foundAt = mainString.indexOf(oldString, pos);
         if (foundAt == -1)
         {
            /* Nothing left to replace */
            tempString.append(mainString.substring(pos));
            // An empty mainString skips the loop and returns an empty string.
            break;
         }
         if (foundAt != pos)
         {
            Debug.ourAssert(foundAt > pos);
            String chunk = mainString.substring(pos, foundAt);
            tempString.append(chunk);
            pos += chunk.length();
         }
         tempString.append(newString);
         // Advancing past the whole match means overlapping occurrences are not replaced:
         // replacing "aa" in "aaa" gives one replacement and a trailing "a".
         pos += oldLength;
   }

      /* Set the return string */
      returnString = tempString.toString();

      /* Return the result */
      return returnString;
   }

}
