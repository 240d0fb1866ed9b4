/*
 * Describes the four-plus-one entry points of Application to the request layer. Each static
 * ControllerHandler pairs a name like "Application.login" with a phase, the Application method
 * found by reflection, and an ordered list of parameter descriptors. The public static method of
 * the same name wraps caller arguments into an action or view dispatch for that handler.
 * DESCRIPTOR is declared last, so every handler field is already initialized when it is listed.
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

import org.sample.booking.models.User;

public class Application_ {

  private static final Class<Application> TYPE = Application.class;

  /**
   * Tools.safeGetMethod looks up login(User) on Application. The single BeanParameter "u" declares
   * that argument as a User bean rather than a plain string value.
   */
  private static final ControllerHandler<Phase.Action> loginHandler = new ControllerHandler<Phase.Action>("Application.login", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "login", User.class), Arrays.<ControlParameter>asList(
    new BeanParameter("u", User.class)));

  public static Phase.Action.Dispatch login(User u) {
    // A lone argument is passed directly. Handlers with several parameters pass an Object array
    // instead.
    return Request.createActionDispatch(loginHandler,u);
  }

  /**
   * The empty parameter list matches the zero-argument logout lookup. A handler's descriptor list
   * and reflected signature must agree in count and order.
   */
  private static final ControllerHandler<Phase.Action> logoutHandler = new ControllerHandler<Phase.Action>("Application.logout", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "logout"), Arrays.<ControlParameter>asList(
    ));

  public static Phase.Action.Dispatch logout() {
    return Request.createActionDispatch(logoutHandler);
  }

  private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>("Application.index", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "index"), Arrays.<ControlParameter>asList(
    ));

  public static Phase.View.Dispatch index() {
    return Request.createViewDispatch(indexHandler);
  }

  private static final ControllerHandler<Phase.View> registerHandler = new ControllerHandler<Phase.View>("Application.register", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "register"), Arrays.<ControlParameter>asList(
    ));

  public static Phase.View.Dispatch register() {
    return Request.createViewDispatch(registerHandler);
  }

  /**
   * Mixes a User bean with a single-valued String "verifyPassword". The list order (user, then
   * verifyPassword) mirrors the (User, String) signature used for the lookup.
   */
  private static final ControllerHandler<Phase.Action> saveUserHandler = new ControllerHandler<Phase.Action>("Application.saveUser", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "saveUser", User.class,String.class), Arrays.<ControlParameter>asList(
    new BeanParameter("user", User.class),
    new PhaseParameter("verifyPassword", String.class, String.class, Cardinality.SINGLE, null)));

  public static Phase.Action.Dispatch saveUser(User user,String verifyPassword) {
    // The array carries the arguments in the same order as the parameter list. Swapping either
    // side would bind each value to the wrong parameter.
    return Request.createActionDispatch(saveUserHandler,new Object[]{user,verifyPassword});
  }

  /**
   * Registers all five handlers for Application, so any handler left out of this list is not part
   * of the descriptor.
   */
  public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.<ControllerHandler<?>>asList(
     loginHandler,
     logoutHandler,
     indexHandler,
     registerHandler,
     saveUserHandler));
}
