package org.sample.booking;

import juzu.SessionScoped;

import org.sample.booking.models.User;

/**
 * Who is signed in, kept in the session; null when nobody is.
 */
@SessionScoped
public class Login {

  /**
   * Set at sign-up or sign-in, and cleared by logout.
   */
  public User user;
}
