/*
 * Declares the request handlers of Hotels. View handlers render pages, action handlers take
 * submitted data, and list is the one resource handler. Each static ControllerHandler binds a
 * name, a phase, the Hotels method found by reflection with the given argument types, and ordered
 * parameter descriptors. The public static method of the same name packs its arguments into a
 * dispatch of the matching phase. Scalar values are single-cardinality String phase parameters,
 * and Booking values are bean parameters. DESCRIPTOR, declared after every handler, collects all
 * seven for Hotels.
 */
package org.sample.booking.controllers;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.BeanParameter;
import juzu.impl.request.ControlParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.Phase;

import org.sample.booking.models.Booking;

public class Hotels_ {

  private static final Class<Hotels> TYPE = Hotels.class;

  /**
   * The lookup signature (String, Booking) and the descriptor list (id, then booking) must stay in
   * the same order.
   */
  private static final ControllerHandler<Phase.View> confirmBookingHandler = new ControllerHandler<Phase.View>("Hotels.confirmBooking", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "confirmBooking", String.class,Booking.class), Arrays.<ControlParameter>asList(
    new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
    new BeanParameter("booking", Booking.class)));

  public static Phase.View.Dispatch confirmBooking(String id,Booking booking) {
    // Arguments are packed in descriptor order: id at index 0, booking at index 1.
    return Request.createViewDispatch(confirmBookingHandler,new Object[]{id,booking});
  }

  private static final ControllerHandler<Phase.Action> cancelBookingHandler = new ControllerHandler<Phase.Action>("Hotels.cancelBooking", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "cancelBooking", String.class), Arrays.<ControlParameter>asList(
    new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));

  public static Phase.Action.Dispatch cancelBooking(String id) {
    // With one parameter, id is passed as a lone argument rather than wrapped in an array.
    return Request.createActionDispatch(cancelBookingHandler,id);
  }

  private static final ControllerHandler<Phase.View> settingsHandler = new ControllerHandler<Phase.View>("Hotels.settings", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "settings"), Arrays.<ControlParameter>asList(
    ));

  public static Phase.View.Dispatch settings() {
    return Request.createViewDispatch(settingsHandler);
  }

  /**
   * A resource-phase handler for searching. size and page are declared as String, not numbers, so
   * they reach the method as text. Each is single-valued.
   */
  private static final ControllerHandler<Phase.Resource> listHandler = new ControllerHandler<Phase.Resource>("Hotels.list", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "list", String.class, String.class,String.class), Arrays.<ControlParameter>asList(
    new PhaseParameter("search", String.class, String.class, Cardinality.SINGLE, null),
    new PhaseParameter("size", String.class, String.class, Cardinality.SINGLE, null),
    new PhaseParameter("page", String.class, String.class, Cardinality.SINGLE, null)));

  public static Phase.Resource.Dispatch list(String search,String size,String page) {
    // The three values follow descriptor order: search, size, page. Reordering the arguments here
    // would feed, for example, the page value into size.
    return Request.createResourceDispatch(listHandler,new Object[]{search,size,page});
  }

  /**
   * confirm, id and revise are separate single String parameters, with the Booking bean last. This
   * matches the (String, String, String, Booking) lookup.
   */
  private static final ControllerHandler<Phase.Action> processConfirmBookingHandler = new ControllerHandler<Phase.Action>("Hotels.processConfirmBooking", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "processConfirmBooking", String.class, String.class,String.class,Booking.class), Arrays.<ControlParameter>asList(
    new PhaseParameter("confirm", String.class, String.class, Cardinality.SINGLE, null),
    new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
    new PhaseParameter("revise", String.class, String.class, Cardinality.SINGLE, null),
    new BeanParameter("booking", Booking.class)));

  public static Phase.Action.Dispatch processConfirmBooking(String confirm,String id,String revise,Booking booking) {
    // The array order confirm, id, revise, booking must match both the descriptor list and the
    // reflected signature.
    return Request.createActionDispatch(processConfirmBookingHandler,new Object[]{confirm,id,revise,booking});
  }

  /**
   * Looks up show(String) and declares id as its only parameter.
   */
  private static final ControllerHandler<Phase.View> showHandler = new ControllerHandler<Phase.View>("Hotels.show", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "show", String.class), Arrays.<ControlParameter>asList(
    new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));

  public static Phase.View.Dispatch show(String id) {
    return Request.createViewDispatch(showHandler,id);
  }

  /**
   * Uses the same id-plus-booking shape as confirmBooking, but bound to the book method.
   */
  private static final ControllerHandler<Phase.View> bookHandler = new ControllerHandler<Phase.View>("Hotels.book", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "book", String.class,Booking.class), Arrays.<ControlParameter>asList(
    new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
    new BeanParameter("booking", Booking.class)));

  public static Phase.View.Dispatch book(String id,Booking booking) {
    return Request.createViewDispatch(bookHandler,new Object[]{id,booking});
  }

  /**
   * Lists all seven handlers defined above, so each one is registered with Hotels.
   */
  public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.<ControllerHandler<?>>asList(
     confirmBookingHandler,
     cancelBookingHandler,
     settingsHandler,
     listHandler,
     processConfirmBookingHandler,
     showHandler,
     bookHandler));
}
