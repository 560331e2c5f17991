/*
 * Merges the three engines' URL lists into one ranked list and opens a GuiResults window with it,
 * all inside the constructor. Filler and repeated URLs are masked, and each distinct URL is scored
 * from its 1-based positions in the three lists, where a lower score ranks higher. Each input
 * array must hold at least 100 non-null entries, with each engine's texts index-aligned to its
 * URLs.
 */
package meta.search.engine;

import java.util.Arrays;

import javax.swing.text.BadLocationException;

/***
 *Method that performs the merge of delivered search results,that filters the results based on relevance,
 *based on their position in the original result lists and based on the number of search engines that returned each particular entry.
 * 
 * @param GoogleResults Google search results
 * @param BingResults Bing search results
 * @param YahooResults Yahoo search results
 * @param Num Number of meta-search results
 * @param GoogleText Google search text
 * @param BingText Bing search text
 * @param YahooText Yahoo search text
 */
public class MergeResults
{
    public MergeResults(String[] BingResults, String[] YahooResults, String[] GoogleResults, int Num, String[] GoogleText,
            String[] BingText, String[] YahooText) throws BadLocationException
    {
        int count = 0;
        String[] pinakas = new String[300];

        System.arraycopy(BingResults, 0, pinakas, 0, 100);
        System.arraycopy(YahooResults, 0, pinakas, 100, 100);
        System.arraycopy(GoogleResults, 0, pinakas, 200, 100);

        // mark the fill values of short lists ("" from Bing and Yahoo, "xx" from Google) and the
        // duplicates, so they sort to the end
        for (int x = 0; x < pinakas.length; x++)
            if (pinakas[x].equals("") || pinakas[x].equals("xx"))
                pinakas[x] = "zzz";
        // Every later copy of an earlier string is masked, leaving one instance of each distinct
        // URL.
        for (int x = 0; x < pinakas.length - 1; x++)
            for (int w = x + 1; w < pinakas.length; w++)
                if (pinakas[x].equals(pinakas[w]))
                    pinakas[w] = "zzz";

        // After the sort, the first count entries are taken as the distinct URLs. This holds only
        // while every URL sorts before "zzz" in String order.
        Arrays.sort(pinakas);
        for (int y = 0; y < pinakas.length; y++)
            if (!("zzz".equals(pinakas[y])))
                count++;

        String[][] results = new String[count][2];
        for (int x = 0; x < count; x++)
        {
            int c = 0;
            int b = 0;
            int a = 0;
            results[x][0] = pinakas[x];
            // If a URL repeats within one list, its last position wins; a 0 afterwards means that
            // engine did not return it.
            for (int y = 0; y < 100; y++)
            {
                if (results[x][0].equals(BingResults[y]))
                    a = y + 1;
                if (results[x][0].equals(YahooResults[y]))
                    b = y + 1;
                if (results[x][0].equals(GoogleResults[y]))
                    c = y + 1;
            }

            if (a == 0)
            {
                a = 101;
            }
            if (b == 0)
            {
                b = 101;
            }
            if (c == 0)
            {
                c = 101;
            }

            // A URL missing from one engine but in the top nine of the other two gets the
            // truncated average of those two ranks: a=101, b=3, c=6 gives a=4.
            if (a == 101 && b < 10 && c < 10)
            {
                a = (b + c) / 2;
            }
            if (a < 10 && b == 101 && c < 10)
            {
                b = (a + c) / 2;
            }
            if (a < 10 && b < 10 && c == 101)
            {
                c = (a + b) / 2;
            }
            // A URL that is absent from Google and ranked past tenth in both Bing and Yahoo has
            // both ranks pinned to 101, giving the maximum score of 303.
            if (a > 10 && b > 10 && c == 101)
            {
                a = 101;
                b = 101;
            }

            int sums = a + b + c;
            // Being in the top nine of all three engines earns a truncated 10% cut: ranks 2, 3 and
            // 5 sum to 10 and score 9.
            if (a < 10 && b < 10 && c < 10)
            {
                sums = (int) (sums * 0.9);
            }
            results[x][1] = Integer.toString(sums);
        }
        int x1, x2;
        // Bubble sort into ascending score order. It swaps only on a strictly greater score, so
        // tied rows keep the alphabetical order from Arrays.sort.
        for (int j = 0; j < count; j++)
        {
            for (int w = count - 1; w > j; w--)
            {
                x1 = Integer.parseInt(results[w - 1][1]);
                x2 = Integer.parseInt(results[w][1]);

                if (x1 > x2)
                {
                    String tmp1 = results[w - 1][1];
                    String tmp2 = results[w - 1][0];
                    results[w - 1][1] = results[w][1];
                    results[w - 1][0] = results[w][0];
                    results[w][1] = tmp1;
                    results[w][0] = tmp2;
                }
            }
        }
        String[] givetext = new String[count];
        // The positions are scanned in step, so the description comes from whichever engine lists
        // the URL earliest. At the same position, Google wins over Bing, and Bing over Yahoo.
        for (int x = 0; x < count; x++)
            for (int y = 0; y < 100; y++)
                if (results[x][0].equals(GoogleResults[y]))
                {
                    givetext[x] = GoogleText[y];
                    break;
                }
                else if (results[x][0].equals(BingResults[y]))
                {
                    givetext[x] = BingText[y];
                    break;
                }
                else if (results[x][0].equals(YahooResults[y]))
                {
                    givetext[x] = YahooText[y];
                    break;
                }

        for (int y = 0; y < givetext.length; y++)
            if (givetext[y] == null)
                givetext[y] = "No description available";

        String[] engine = new String[count];
        String google = "";
        String bing = "";
        String yahoo = "";
        for (int x = 0; x < count; x++)
        {
            google = "";
            yahoo = "";
            bing = "";
            for (int y = 0; y < 100; y++)
            {
                if (results[x][0].equals(GoogleResults[y]))
                    google = "Google ";
                if (results[x][0].equals(YahooResults[y]))
                    yahoo = "Yahoo ";
                if (results[x][0].equals(BingResults[y]))
                    bing = "Bing";
            }
            // The names appear in the order Google, Yahoo, Bing; a URL found only by Google and
            // Yahoo gets "Google Yahoo " with a trailing space.
            engine[x] = google + yahoo + bing;
        }
        new GuiResults(results, Num, givetext, engine);
    }
}
