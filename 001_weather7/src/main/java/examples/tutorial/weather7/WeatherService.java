package examples.tutorial.weather7;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the weather server at the system property weather.url for a place's temperature.
 */
public class WeatherService
{

  /**
   * Returns the temperature the server answers for the location, or null when it can't be had.
   */
  public String getTemperature(String location)
  {
    // The encoded place is appended directly, so weather.url must end with "/". For example, "New
    // York" becomes "New+York".
    String url = System.getProperty("weather.url", "http://localhost:8081/") + URLEncoder.encode(location, StandardCharsets.UTF_8);
    try (InputStream in = new URL(url).openStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
    }
    catch (Exception e)
    {
      // Any failure, including an unreachable server, yields null rather than an exception.
      return null;
    }
  }
}
