/*
 * Calls MergeResults directly with 100-slot arrays padded with "", "xx" or null, and checks that
 * this padding never shows up as an entry.
 */
package meta.search.engine;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MergeResultsTest
{
    /** A list of 100 slots as GetResults hands it on: the entries first, then the fill value. */
    private static String[] list(String fill, String... entries)
    {
        String[] slots = new String[100];
        Arrays.fill(slots, fill);
        System.arraycopy(entries, 0, slots, 0, entries.length);
        return slots;
    }

    @Test
    public void fillValuesOfShortListsAreNotShown() throws Exception
    {
        // The expected text shows that the first URL list pairs with the Bing texts, the second
        // with Yahoo and the third with Google.
        new MergeResults(list("", "a.example.org", "b.example.org"), list("", "b.example.org"),
                list("xx", "a.example.org"), 300, list("xx", "Google A"), list(null, "Bing A", "Bing B"),
                list(null, "Yahoo B"));
        assertEquals("1) Google A\n     a.example.org  (Google Bing)\n\n"
                + "2) Yahoo B\n     b.example.org  (Yahoo Bing)\n\n", GetResultsTest.shownResults());
    }
}
