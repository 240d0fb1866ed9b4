// Stand-in for a weather server, which can't be had here: answers GET /<place> with a whole-number
// temperature worked out from the place's name. Run: java stubs/WeatherServer.java [port] (default 8081).

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class WeatherServer
{
  public static void main(String[] args) throws Exception
  {
    HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8081), 0);
    server.createContext("/", exchange -> {
      String place = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
      byte[] body = String.valueOf(Math.floorMod(place.toLowerCase().hashCode(), 35) - 5).getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }
}
