/*
 * Runs the search program end to end against the local HTTP server from stubs.SearchEngines and
 * checks the text its results window shows. The class setup starts that server once and routes the
 * JVM's HTTP traffic to it, so each engine request is answered from the index files. Each test
 * starts a search, then reads and disposes the window through shownResults, so a later test cannot
 * pick up an earlier window.
 */
package meta.search.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.net.ServerSocket;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.SearchEngines;

public class GetResultsTest
{
    /** Starts the engines' stand-in on a free port and sends the program's requests through it. */
    @BeforeClass
    public static void startEngines() throws Exception
    {
        String port;
        // Binding port 0 lets the OS choose a free port; the socket is closed before the server
        // starts so that the server can bind the same port.
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = Integer.toString(socket.getLocalPort());
        }
        SearchEngines.main(new String[] {port, "stubs"});
        // These standard networking properties make HTTP connections go to the local server, which
        // picks the engine from the Host header.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", port);
    }

    /** Reads the text pane of the results window that a search opened, then disposes the window. */
    static String shownResults()
    {
        for (Frame frame : Frame.getFrames())
            if (frame instanceof GuiResults && frame.isDisplayable())
            {
                // Assumes the first component of the content pane is a scroll pane around a text
                // pane; any other layout makes these casts throw ClassCastException.
                JScrollPane pane = (JScrollPane) ((GuiResults) frame).getContentPane().getComponent(0);
                String text = ((JTextPane) pane.getViewport().getView()).getText();
                frame.dispose();
                return text;
            }
        throw new AssertionError("no results window is open");
    }

    @Test
    public void showsTheRankedEntriesOfTheThreeEngines() throws Exception
    {
        GetResults.main(new String[] {"java tutorial", "3"});
        assertEquals("1) Learn Java step by step, from installing the JDK to writing your first classes and objects."
                + " www.example.org/\n     www.example.org  (Google Yahoo Bing)\n\n"
                + "2) Lessons on the Java language, collections, generics and concurrency, each with a runnable"
                + " example. docs.example.com \u203a java \u203a tutorial\n     docs.example.com  (Google Yahoo Bing)\n\n"
                + "3) Interactive Java tutorial lessons that run in the browser, with nothing to install.\n"
                + "     learn.example.net/java  (Yahoo Bing)\n\n", shownResults());
    }

    @Test
    public void searchesForTheKeywordAsWritten() throws Exception
    {
        // The server decodes with URLDecoder, which turns an unescaped '+' into a space, so a
        // keyword sent as written would match the plain C pages that the last assertion rules out.
        new GetResults("c++", 300);
        String shown = shownResults();
        assertTrue(shown.contains("cpp.example.org/tutorial") && shown.contains("stl.example.net/containers")
                && shown.contains("forum.example.org/cpp"));
        assertFalse(shown.contains("clang.example.com/basics") || shown.contains("kr.example.com/c-language"));
    }

    @Test
    public void keepsAGoogleTextTooShortForTheTrailer() throws Exception
    {
        new GetResults("tea", 300);
        // A Google page with an empty snippet comes without Cached and Similar links, yet it must
        // still be listed, with its URL as the text.
        assertEquals("1) tea.example.org\n     tea.example.org  (Google )\n\n", shownResults());
    }
}
