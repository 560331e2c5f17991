/*
 * Stand-in for the three search engines (Google, Bing and Yahoo) that GetResults scrapes, which
 * can't be reached from these machines. It is not the engines: it answers GET /search from the
 * index files google.tsv, bing.tsv and yahoo.tsv (URL<TAB>title<TAB>snippet, one page a line), in
 * the markup that GetResults selects (Google lists a page with an empty snippet without its Cached
 * and Similar links). The program reaches it through the JVM's proxy settings
 * (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), and the Host header picks the engine.
 *
 * Start: java stubs/SearchEngines.java PORT [INDEX_FOLDER]   (folder "stubs" when not given)
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SearchEngines
{
    private static final String[] ENGINES = {"google", "bing", "yahoo"};

    public static void main(String[] args) throws IOException
    {
        int port = Integer.parseInt(args[0]);
        String folder = args.length > 1 ? args[1] : "stubs";
        Map<String, List<String[]>> index = new HashMap<>();
        for (String engine : ENGINES)
        {
            List<String[]> pages = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(folder, engine + ".tsv"), StandardCharsets.UTF_8))
                if (!line.trim().isEmpty())
                    pages.add(line.split("\t", 3));
            index.put(engine, pages);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/search", exchange -> answer(exchange, index));
        server.start();
        System.out.println("Search engines' stand-in on localhost:" + port);
    }//end of method

    private static void answer(HttpExchange exchange, Map<String, List<String[]>> index) throws IOException
    {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        String engine = null;
        for (String name : ENGINES)
            if (host.contains(name))
                engine = name;
        if (engine == null)
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null)
            for (String pair : query.split("&"))
            {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }

        // Google pages by num and a 0-based start, Bing by count and a 1-based first, Yahoo by n
        // and a 1-based b.
        String words;
        int size;
        int from;
        if (engine.equals("google"))
        {
            words = params.getOrDefault("q", "");
            size = Integer.parseInt(params.getOrDefault("num", "10"));
            from = Integer.parseInt(params.getOrDefault("start", "0"));
        }
        else if (engine.equals("bing"))
        {
            words = params.getOrDefault("q", "");
            size = Integer.parseInt(params.getOrDefault("count", "10"));
            from = Integer.parseInt(params.getOrDefault("first", "1")) - 1;
        }
        else
        {
            words = params.getOrDefault("p", "");
            size = Integer.parseInt(params.getOrDefault("n", "10"));
            from = Integer.parseInt(params.getOrDefault("b", "1")) - 1;
        }

        // A page matches when every word of the query stands in its URL, title or snippet.
        List<String[]> matches = new ArrayList<>();
        String[] wanted = words.trim().toLowerCase().split("\\s+");
        for (String[] page : index.get(engine))
        {
            String text = String.join(" ", page).toLowerCase();
            boolean all = !words.trim().isEmpty();
            for (String word : wanted)
                all = all && text.contains(word);
            if (all)
                matches.add(page);
        }

        StringBuilder html = new StringBuilder("<html><body>\n");
        for (int i = Math.max(from, 0); i < matches.size() && i < from + size; i++)
        {
            String url = escape(matches.get(i)[0]);
            String title = escape(matches.get(i)[1]);
            String snippet = escape(matches.get(i)[2]);
            if (engine.equals("google"))
                html.append("<div class=\"g\"><h3><a href=\"#\">").append(title).append("</a></h3><div class=\"s\">")
                        .append(snippet).append(" <cite>").append(url).append("</cite>")
                        .append(snippet.isEmpty() ? "" : " - <a href=\"#\">Cached</a> - <a href=\"#\">Similar</a>")
                        .append("</div></div>\n");
            else if (engine.equals("bing"))
                html.append("<div class=\"sa_cc\"><h3>").append(title).append("</h3><div class=\"sb_meta\"><cite>")
                        .append(url).append("</cite></div><p>").append(snippet).append("</p></div>\n");
            else
                html.append("<div><h3>").append(title).append("</h3><span class=\"url\">").append(url)
                        .append("</span><div class=\"abstr\">").append(snippet).append("</div></div>\n");
        }
        byte[] body = html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }//end of method

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }//end of method
}
