/*
 * Runs the weather web app in an embedded Jetty server and points it, through the weather.url
 * property, at a small local HTTP server. That server answers each request with the length of its
 * path. Each test fetches a page over HTTP and checks the rendered place, temperature or links.
 * The place set in the app is shared and static, so the place added by one test stays for the
 * tests after it.
 */
package examples.tutorial.weather7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WeatherTest
{

  static Server server;
  static HttpServer weather;
  static String base;

  @BeforeClass
  public static void start() throws Exception
  {
    // Port 0 lets the system pick any free port. The real port is read back below.
    weather = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    weather.createContext("/", exchange -> {
      // The temperature is the length of the decoded request path. For example, "/paris" is 6
      // characters and "/marseille" is 10.
      byte[] body = String.valueOf(exchange.getRequestURI().getPath().length()).getBytes();
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    weather.start();
    // WeatherService reads this property on every call, so changing it later in a test takes
    // effect at once.
    System.setProperty("weather.url", "http://localhost:" + weather.getAddress().getPort() + "/");
    server = new Server(0);
    server.setHandler(new WebAppContext("src/main/webapp", "/"));
    server.start();
    // The connector's port is known only after start, because port 0 was asked for.
    base = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort();
  }

  @AfterClass
  public static void stop() throws Exception
  {
    server.stop();
    weather.stop(0);
  }

  static String request(String path, String form) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(base + path).openConnection();
    // Any non-null form, even an empty one, sends a request body, which makes HttpURLConnection
    // use POST.
    if (form != null)
    {
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream())
      {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
    }
    return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  @Test
  public void indexShowsTheFirstPlace() throws Exception
  {
    String page = request("/", null);
    assertTrue(page, page.contains("<h1>marseille</h1>") && page.contains("10 &deg;C") && page.contains("show?location=paris"));
  }

  @Test
  public void indexShowsTheChosenPlace() throws Exception
  {
    String page = request("/show?location=paris", null);
    assertTrue(page, page.contains("<h1>paris</h1>") && page.contains("6 &deg;C"));
  }

  @Test
  public void addListsAndShowsThePlace() throws Exception
  {
    // The stub counts "/New York" (or "/New+York", as URLEncoder writes a space) as 9 characters.
    String page = request("/add", "location=New%20York");
    assertTrue(page, page.contains("<h1>New York</h1>") && page.contains("9 &deg;C") && page.contains("show?location=New%20York"));
  }

  @Test
  public void emptyPlaceIsNotAdded() throws Exception
  {
    String page = request("/add", "location=");
    assertTrue(page, page.contains("<h1>marseille</h1>"));
    // An empty name would give a link ending right after "location=".
    assertFalse(page, page.contains("show?location=\""));
  }

  @Test
  public void unreachableServerSaysUnavailable() throws Exception
  {
    String url = System.getProperty("weather.url");
    // Nothing listens on port 1, so the fetch fails and the page must show the unavailable text.
    System.setProperty("weather.url", "http://localhost:1/");
    try
    {
      String page = request("/show?location=paris", null);
      assertTrue(page, page.contains("The temperature is unavailable"));
    }
    finally
    {
      // Restores the stub address so later tests still get temperatures.
      System.setProperty("weather.url", url);
    }
  }
}
