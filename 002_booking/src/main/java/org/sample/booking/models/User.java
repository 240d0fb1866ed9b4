package org.sample.booking.models;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class User {

  /** The users signed up, by username, kept in memory while the app runs. */
  public static final Map<String, User> all = new ConcurrentHashMap<String, User>();

  /**
   * The key in User.all; a taken name is refused at sign-up.
   */
  public String username;

  public String password;

  public String name;
}
