package org.sample.booking.models;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Booking {

  /** The confirmed bookings, kept in memory while the app runs. */
  public static final List<Booking> all = new CopyOnWriteArrayList<Booking>();

  public String id;

  public Hotel hotel;

  public User user;

  /** yyyy-MM-dd */
  public String checkinDate, checkoutDate;

  /** The nights between the two dates, 0 when a date is missing or not yyyy-MM-dd. */
  public long nights() {
    try {
      // For example, 2027-01-10 to 2027-01-13 is 3 nights. A check-out before the check-in gives a
      // negative count.
      return ChronoUnit.DAYS.between(LocalDate.parse(checkinDate), LocalDate.parse(checkoutDate));
    } catch (RuntimeException e) {
      // A null date throws NullPointerException and a malformed one DateTimeParseException; both
      // end here.
      return 0;
    }
  }

  public long total() {
    // Needs hotel set. For example, 3 nights at 199 is 597.
    return nights() * hotel.price;
  }
}
