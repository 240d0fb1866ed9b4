/*
 * Serves hotel search, hotel details, and the booking flow: form, confirmation, save and cancel.
 * The shared Login decides access, and pages that need a user fall back to the sign-in page when
 * nobody is signed in. Booking fields travel between steps as mapped request parameters and are
 * stored only when confirmed. The Flash carries a message to the next page.
 */
package org.sample.booking.controllers;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Inject;

import juzu.Action;
import juzu.Mapped;
import juzu.Path;
import juzu.Resource;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

import org.sample.booking.Flash;
import org.sample.booking.Login;
import org.sample.booking.models.Booking;
import org.sample.booking.models.Hotel;
import org.sample.booking.templates.hotels.book;
import org.sample.booking.templates.hotels.confirmBooking;
import org.sample.booking.templates.hotels.show;

public class Hotels {

  @Inject
  Login login;

  @Inject
  Flash flash;

  @Inject
  Application application;

  @Inject
  @Path("hotels/list.gtmpl")
  Template list;

  @Inject
  @Path("hotels/show.gtmpl")
  show show;

  @Inject
  @Path("hotels/book.gtmpl")
  book book;

  @Inject
  @Path("hotels/confirmBooking.gtmpl")
  confirmBooking confirmBooking;

  @Inject
  @Path("hotels/settings.gtmpl")
  Template settings;

  /**
   * Filters hotels by a case-insensitive match on name or city, then pages the result. For
   * example, 6 matches with size=2 and page=1 give from=2 and to=4, so hotels 3 and 4 are shown
   * and next is "2". Page 2 gives from=4 and to=6, and since to equals the count, next is empty.
   */
  @Resource
  @Route("/hotels")
  public Response.Content list(String search, String size, String page) {
    String s = search == null ? "" : search.toLowerCase();
    List<Hotel> hotels = Hotel.all.stream()
      .filter(h -> h.name.toLowerCase().contains(s) || h.city.toLowerCase().contains(s)).collect(Collectors.toList());
    // The size defaults to 10 and the page to 0.
    int n = size == null ? 10 : Integer.parseInt(size), p = page == null ? 0 : Integer.parseInt(page);
    // Clamping to the list size makes a page past the end produce an empty sublist instead of
    // failing.
    int from = Math.min(p * n, hotels.size()), to = Math.min(from + n, hotels.size());
    return list.with().set("hotels", hotels.subList(from, to))
      .set("search", s).set("size", "" + n).set("next", to < hotels.size() ? "" + (p + 1) : "").ok();
  }

  @View
  @Route("/show")
  public Response.Content show(String id) {
    return show.with().hotel(Hotel.find(id)).ok();
  }

  @View
  @Route("/book")
  public Response.Content book(String id, @Mapped Booking booking) {
    if (login.user == null) {
      // Renders the index view directly instead of redirecting, so the user sees the sign-in page.
      return application.index();
    }
    return book.with().hotel(Hotel.find(id)).booking(booking).set("message", flash.message).ok();
  }

  @Action
  @Route("/processConfirmBooking")
  public Response.View processConfirmBooking(String confirm, String id, String revise, @Mapped Booking booking) {
    if (login.user == null) {
      return Application_.index();
    }
    if (revise != null) {
      return Hotels_.book(id, booking);
    }
    // Missing, malformed, equal or reversed dates all give zero or fewer nights.
    if (booking.nights() <= 0) {
      flash.message = "Enter a check-in date and a later check-out date, as yyyy-MM-dd";
      return Hotels_.book(id, booking);
    }
    if (confirm == null) {
      return Hotels_.confirmBooking(id, booking);
    }
    // The random id is what the cancel request names.
    booking.id = UUID.randomUUID().toString();
    booking.hotel = Hotel.find(id);
    booking.user = login.user;
    Booking.all.add(booking);
    flash.message = "Thank you, your booking at " + booking.hotel.name + " is confirmed";
    return Application_.index();
  }

  @View
  @Route("/confirmBooking")
  public Response.Content confirmBooking(String id, @Mapped Booking booking) {
    booking.hotel = Hotel.find(id);
    // The total is nights times the nightly price. For example, 3 nights at 199 gives 597.
    return confirmBooking.with().total(booking.total()).hotel(booking.hotel).booking(booking).ok();
  }

  @Action
  @Route("/cancelBooking")
  public Response.View cancelBooking(String id) {
    // Only a booking with this id that belongs to the signed-in user is removed. Any other id
    // leaves the list unchanged.
    Booking.all.removeIf(b -> b.id.equals(id) && b.user == login.user);
    return Application_.index();
  }

  @View
  @Route("/settings")
  public Response.Content settings() {
    if (login.user == null) {
      return application.index();
    }
    return settings.with().set("user", login.user).ok();
  }
}
