/*
 * Handles sign-up, sign-in, sign-out and the home page. It reads and writes the session-scoped
 * Login and the flash-scoped Flash. The index view picks the sign-in template or the signed-in
 * home page from login.user. Each action sets login.user or flash.message and then answers with a
 * view, so any message set here appears once on the page that follows.
 */
package org.sample.booking.controllers;

import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

import juzu.Action;
import juzu.Mapped;
import juzu.Path;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

import org.sample.booking.Flash;
import org.sample.booking.Login;
import org.sample.booking.models.Booking;
import org.sample.booking.models.User;

public class Application {

  @Inject
  Login login;

  @Inject
  Flash flash;

  @Inject
  @Path("index.gtmpl")
  Template index;

  @Inject
  @Path("home.gtmpl")
  Template home;

  @Inject
  @Path("register.gtmpl")
  Template register;

  @View
  public Response.Content index() {
    if (login.user == null) {
      return index.with().set("message", flash.message).ok();
    }
    // Bookings are matched by reference. This works because login.user is the same object that is
    // stored in User.all.
    return home.with()
      .set("bookings", Booking.all.stream().filter(b -> b.user == login.user).collect(Collectors.toList()))
      .set("user", login.user).set("message", flash.message).ok();
  }

  @View
  @Route("/register")
  public Response.Content register() {
    return register.with().set("message", flash.message).ok();
  }

  @Action
  @Route("/saveUser")
  public Response.View saveUser(@Mapped User user, String verifyPassword) {
    if (!Objects.equals(user.password, verifyPassword)) {
      flash.message = "The two passwords differ";
      return Application_.register();
    }
    // putIfAbsent checks and inserts in one step. A taken name keeps its first owner and returns
    // that owner, which is not null.
    if (User.all.putIfAbsent(user.username, user) != null) {
      flash.message = "The username " + user.username + " is taken";
      return Application_.register();
    }
    login.user = user;
    return Application_.index();
  }

  @Action
  @Route("/login")
  public Response.View login(@Mapped User u) {
    User user = User.all.get(u.username);
    // An unknown username and a wrong password give the same message.
    if (user != null && user.password.equals(u.password)) {
      login.user = user;
    } else {
      flash.message = "Sign-in failed: wrong username or password";
    }
    return Application_.index();
  }

  @Action
  @Route("/logout")
  public Response.View logout() {
    login.user = null;
    return Application_.index();
  }
}
