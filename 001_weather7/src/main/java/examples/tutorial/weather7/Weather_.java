/*
 * Builds one static handler per controller method of Weather, each pairing a method found by name
 * and parameter types with a phase and its declared parameters. The static dispatch methods hand a
 * handler plus argument values to Request to build an action or view dispatch, and DESCRIPTOR
 * groups all three handlers for the Weather type.
 */
package examples.tutorial.weather7;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.ControlParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.Phase;

/**
 * Weather Java API. 
 */
public class Weather_
{

  private static final Class<Weather> TYPE = Weather.class;

  /**
   * The single location parameter is declared as a single-valued String, matching the String
   * argument passed by add.
   */
  private static final ControllerHandler<Phase.Action> addHandler = new ControllerHandler<Phase.Action>(
    "Weather.add",
    Phase.ACTION,
    TYPE,
    Tools.safeGetMethod(TYPE, "add", String.class),
    Arrays.<ControlParameter>asList(new PhaseParameter("location", String.class, String.class, Cardinality.SINGLE, null)));

  public static Phase.Action.Dispatch add(String location)
  {
    return Request.createActionDispatch(
      addHandler,
      location);
  }
    
  private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>(
    "Weather.index",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "index"),
    Arrays.<ControlParameter>asList());

  public static Phase.View.Dispatch index()
  {
    return Request.createViewDispatch(
      indexHandler);
  }
  
  /**
   * It shares the id "Weather.index" with indexHandler and is told apart by its String parameter.
   */
  private static final ControllerHandler<Phase.View> indexWithLocationHandler = new ControllerHandler<Phase.View>(
    "Weather.index",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "index", String.class),
    Arrays.<ControlParameter>asList(new PhaseParameter("location", String.class, String.class, Cardinality.SINGLE, null)));

  public static Phase.View.Dispatch index(String location)
  {
    return Request.createViewDispatch(
      indexWithLocationHandler,
      location);
  }
  
  /**
   * Static fields initialize in textual order, so this list must stay below the three handler
   * fields or it would capture nulls.
   */
  public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(
    TYPE,
    Arrays.<ControllerHandler<?>>asList(
      addHandler,
      indexHandler,
      indexWithLocationHandler));
}
