package meta.search.engine;

import java.io.IOException;
import java.net.URLEncoder;

import javax.swing.text.BadLocationException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/***
 * The main part of this project
 * We ask to every search engine to find same-keyword results, depending on the number of results we need,
 * with the help of Jsoup,and then we send the data to other classes for organizing, sorting and displaying them.
 */
public class GetResults
{
    /**
     * Builds the query once, runs all six scrapes in sequence, then hands the arrays to
     * MergeResults. Each scrape opens its own connections, so one search fetches 14 pages, and any
     * failed fetch ends the search with an IOException.
     */
    public GetResults(String keyword, int count) throws IOException, BadLocationException
    {
        // The keyword is URL-encoded (UTF-8), so it forms one query-string value: spaces become
        // '+', and '+', '&' and '#' are escaped.
        keyword = URLEncoder.encode(keyword, "UTF-8");
        String[] BingResults = BingResults(keyword);
        String[] YahooResults = YahooResults(keyword);
        String[] GoogleResults = GoogleResults(keyword);
        String[] GoogleText = GoogleText(keyword);
        String[] BingText = BingText(keyword);
        String[] YahooText = YahooText(keyword);
        new MergeResults(BingResults, YahooResults, GoogleResults, count, GoogleText, BingText, YahooText);
    }//end of constructor

    /*Starts a search: the first argument is the keyword, the second the number of results to display*/
    public static void main(String[] args) throws IOException, BadLocationException
    {
        if (args.length < 2)
        {
            System.out.println("Usage: GetResults \"keyword\" number-of-results");
            return;
        }
        new GetResults(args[0], Integer.parseInt(args[1]));
    }//end of method

    /*Method asks to yahoo the same-keyword results and returns the text of every option
     * and we keep it in a String[] Array*/
    private String[] YahooText(String keyword) throws IOException
    {
        int i = 0, j = 0, k = 0;
        // Yahoo pages hold 40, 40 and 20 results, and b is the 1-based start (1, 41, 81). They
        // fill slots 0-39, 40-79 and 80-99. A slot stays null when its page returns fewer matches.
        String[] pinakas1 = new String[100];
        String[] pinakas2 = new String[45];
        String[] pinakas3 = new String[25];
        String url1 = "http://search.yahoo.com/search?n=40&p=" + keyword;
        String url2 = "http://search.yahoo.com/search?n=40&p=" + keyword + "&b=41";
        String url3 = "http://search.yahoo.com/search?n=20&p=" + keyword + "&b=81";
        Document doc1 = Jsoup.connect(url1).get();
        Document doc2 = Jsoup.connect(url2).get();
        Document doc3 = Jsoup.connect(url3).get();
        Elements links1 = doc1.select(".abstr");
        Elements links2 = doc2.select(".abstr");
        Elements links3 = doc3.select(".abstr");
        for (Element link : links1)
        {
            pinakas1[i] = link.text();
            i++;
        }
        for (Element link : links2)
        {
            pinakas2[j] = link.text();
            j++;
        }
        for (Element link : links3)
        {
            pinakas3[k] = link.text();
            k++;
        }
        System.arraycopy(pinakas2, 0, pinakas1, 40, 40);
        System.arraycopy(pinakas3, 0, pinakas1, 80, 20);
        return pinakas1;
    }//end of method

    /*Method asks to bing the same-keyword results and returns the text of every option
     * and we keep it in a String[] Array*/
    private String[] BingText(String keyword) throws IOException
    {
        int i = 0, j = 0;
        // Two Bing pages of 50 results each. first=51 is 1-based, and the second page lands in
        // slots 50-99.
        String[] pinakas1 = new String[100];
        String[] pinakas2 = new String[55];

        String url1 = "http://www.bing.com/search?q=" + keyword + "&count=50";
        String url2 = "http://www.bing.com/search?q=" + keyword + "&count=50&first=51";
        Document doc1 = Jsoup.connect(url1).get();
        Document doc2 = Jsoup.connect(url2).get();
        Elements links1 = doc1.select(".sa_cc p");
        Elements links2 = doc2.select(".sa_cc p");
        for (Element link : links1)
        {
            pinakas1[i] = link.text();
            i++;
        }
        for (Element link : links2)
        {
            pinakas2[j] = link.text();
            j++;
        }
        System.arraycopy(pinakas2, 0, pinakas1, 50, 50);
        return pinakas1;
    }//end of method

    /*Method asks to google the same-keyword results and returns the text of every option
     * and we keep it in a String[] Array*/
    private String[] GoogleText(String keyword) throws IOException
    {
        int i = 0, j = 0;
        // Google's start is 0-based, so start=50 begins at the 51st result.
        String[] pinakas1 = new String[100];
        String[] pinakas2 = new String[55];
        String url1 = "http://www.google.com/search?num=50&q=" + keyword;
        String url2 = "http://www.google.com/search?num=50&q=" + keyword + "&start=50";
        Document doc1 = Jsoup.connect(url1).userAgent("Internet Explorer").get();
        Document doc2 = Jsoup.connect(url2).userAgent("Internet Explorer").get();
        Elements links1 = doc1.select(".s");
        Elements links2 = doc2.select(".s");

        for (Element link : links1)
        {
            pinakas1[i] = link.text();
            i++;
        }
        for (Element link : links2)
        {
            pinakas2[j] = link.text();
            j++;
        }
        System.arraycopy(pinakas2, 0, pinakas1, 50, 50);
        // Null slots get the literal "xx" so the trimming loop below can call toCharArray on every
        // slot.
        for (int y = 0; y < pinakas1.length; y++)
            if (pinakas1[y] == null)
                pinakas1[y] = "xx";
        for (int y = 0; y < pinakas1.length; y++)
        {
            char[] cArray = pinakas1[y].toCharArray();
            int count = 0;
            for (int z = 0; z < cArray.length; z++)
            {
                count++;
            }
            // The reference comparison matches only the interned literal assigned above. A scraped
            // text that reads "xx" is a different object, and is kept whole like any text shorter
            // than 19 characters.
            if (pinakas1[y] != "xx" && count >= 19)
            {
                // Drops the last 19 characters; an 80-character snippet keeps 61.
                pinakas1[y] = pinakas1[y].substring(0, count - 19);
            }
        }

        return pinakas1;
    }//end of method

    /*Method asks to google the same-keyword results and returns the URL of every option
     * and we keep it in a String[] Array*/
    private String[] GoogleResults(String keyword) throws IOException
    {
        int i = 0, j = 0;
        String[] pinakas1 = new String[100];
        String[] pinakas2 = new String[55];
        String url1 = "http://www.google.com/search?num=50&q=" + keyword;
        String url2 = "http://www.google.com/search?num=50&q=" + keyword + "&start=50";

        Document doc1 = Jsoup.connect(url1).userAgent("Internet Explorer").get();
        Document doc2 = Jsoup.connect(url2).userAgent("Internet Explorer").get();

        Elements links1 = doc1.select(".s cite");
        Elements links2 = doc2.select(".s cite");
        for (Element link : links1)
        {
            pinakas1[i] = link.text();
            i++;
        }
        for (Element link : links2)
        {
            pinakas2[j] = link.text();
            j++;
        }
        System.arraycopy(pinakas2, 0, pinakas1, 50, 50);

        // Filled with "xx" where Bing and Yahoo use "". MergeResults calls equals on every entry,
        // so no slot may stay null.
        for (int y = 0; y < pinakas1.length; y++)
            if (pinakas1[y] == null)
                pinakas1[y] = "xx";

        for (int i2 = 0; i2 < pinakas1.length; i2++)
        {
            char[] cArray = pinakas1[i2].toCharArray();
            int count = 0;

            // cut the breadcrumb part after the '›' separator
            if (pinakas1[i2].contains("\u203a"))
            {
                // count ends as the 1-based position of the separator, so count - 2 also drops the
                // character before it. For "example.com › docs" the separator is at index 12 and
                // count is 13, which keeps "example.com". A separator in first position gives a
                // negative end index.
                for (int i3 = 0; i3 < cArray.length; i3++)
                {
                    count++;
                    if (cArray[i3] == '\u203a')
                    {
                        pinakas1[i2] = pinakas1[i2].substring(0, count - 2);
                        break;
                    }
                }
                cArray = pinakas1[i2].toCharArray();
                count = 0;
            }
            for (int k = 0; k < cArray.length; k++)
            {
                count++;
            }
            // Strips one trailing '/', so a Google "a.com/" equals an "a.com" from another engine
            // in MergeResults. The count > 0 guard covers an empty cite.
            if (count > 0 && cArray[count - 1] == '/')
            {
                pinakas1[i2] = pinakas1[i2].substring(0, count - 1);
            }
        }

        return pinakas1;

    }//end of method

    /*Method asks to yahoo the same-keyword results and returns the URL of every option
     * and we keep it in a String[] Array*/
    private String[] YahooResults(String keyword) throws IOException
    {

        int i = 0, j = 0, k = 0;
        String[] pinakas1 = new String[100];
        // Same 40/40/20 paging as YahooText. Only 40 and 20 entries are copied, whatever the array
        // sizes.
        String[] pinakas2 = new String[45];
        String[] pinakas3 = new String[25];
        String url1 = "http://search.yahoo.com/search?n=40&p=" + keyword;
        String url2 = "http://search.yahoo.com/search?n=40&p=" + keyword + "&b=41";
        String url3 = "http://search.yahoo.com/search?n=20&p=" + keyword + "&b=81";

        Document doc1 = Jsoup.connect(url1).get();
        Document doc2 = Jsoup.connect(url2).get();
        Document doc3 = Jsoup.connect(url3).get();

        Elements links1 = doc1.select(".url");
        Elements links2 = doc2.select(".url");
        Elements links3 = doc3.select(".url");
        for (Element link : links1)
        {
            pinakas1[i] = link.text();
            i++;
        }
        for (Element link : links2)
        {
            pinakas2[j] = link.text();
            j++;
        }
        for (Element link : links3)
        {
            pinakas3[k] = link.text();
            k++;
        }
        System.arraycopy(pinakas2, 0, pinakas1, 40, 40);
        System.arraycopy(pinakas3, 0, pinakas1, 80, 20);

        // Unfilled slots become "" so MergeResults can call equals on them.
        for (int y = 0; y < pinakas1.length; y++)
            if (pinakas1[y] == null)
                pinakas1[y] = "";
        return pinakas1;
    }//end of method

    /*Method asks to bing the same-keyword results and returns the URL of every option
     * and we keep it in a String[] Array*/
    private String[] BingResults(String keyword) throws IOException
    {

        int i = 0, j = 0;
        String[] pinakas1 = new String[100];
        String[] pinakas2 = new String[55];

        String url1 = "http://www.bing.com/search?q=" + keyword + "&count=50";
        String url2 = "http://www.bing.com/search?q=" + keyword + "&count=50&first=51";

        Document doc1 = Jsoup.connect(url1).get();
        Document doc2 = Jsoup.connect(url2).get();
        Elements links1 = doc1.select(".sb_meta cite");
        Elements links2 = doc2.select(".sb_meta cite");
        for (Element link : links1)
        {
            pinakas1[i] = link.text();
            i++;
        }
        for (Element link : links2)
        {
            pinakas2[j] = link.text();
            j++;
        }
        System.arraycopy(pinakas2, 0, pinakas1, 50, 50);

        // Unfilled slots become "" so MergeResults can call equals on them.
        for (int y = 0; y < pinakas1.length; y++)
            if (pinakas1[y] == null)
                pinakas1[y] = "";
        return pinakas1;
    }//end of method 
}
