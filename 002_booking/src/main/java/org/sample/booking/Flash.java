package org.sample.booking;

import juzu.FlashScoped;

/**
 * A notice set by an action and shown once by the view that follows it.
 */
@FlashScoped
public class Flash {

  /**
   * Starts empty, so views can print it without a null check.
   */
  public String message = "";
}
