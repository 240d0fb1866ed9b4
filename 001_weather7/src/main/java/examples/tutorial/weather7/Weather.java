/*
 * Shows a list of places and the temperature of the chosen one, and lets the user add places. The
 * place set is static, so every request and every user share it, and its insertion order decides
 * the default place. Both views fill the same template with the places, the chosen place and the
 * temperature fetched from WeatherService. The add action skips empty input and otherwise shows
 * the new place.
 */
package examples.tutorial.weather7;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import juzu.Action;
import juzu.Path;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

/**
 * The places, and the temperature of the chosen one.
 */
public class Weather
{

  static final Set<String> locations = new LinkedHashSet<String>(List.of("marseille", "paris"));

  @Inject
  WeatherService weatherService;

  @Inject
  @Path("index.gtmpl")
  Template index;

  @View
  public Response.Content index()
  {
    // The set keeps insertion order, so this is always "marseille".
    return index(locations.iterator().next());
  }

  @View
  @Route("/show")
  public Response.Content index(String location)
  {
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("locations", locations);
    parameters.put("location", location);
    parameters.put("temperature", weatherService.getTemperature(location));
    return index.ok(parameters);
  }

  @Action
  @Route("/add")
  public Response.View add(String location)
  {
    // Null or empty input leaves the set unchanged. A name already present is not added twice.
    if (location == null || location.isEmpty())
    {
      return Weather_.index();
    }
    locations.add(location);
    return Weather_.index(location);
  }
}
