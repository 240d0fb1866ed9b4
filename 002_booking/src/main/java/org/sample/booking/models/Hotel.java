/*
 * Holds the fixed, unchangeable list of six hotels and looks one up by id. Each Hotel is immutable
 * once built.
 */
package org.sample.booking.models;

import java.util.List;

/**
 * The constructor is package-private, so only code in this package can add entries.
 */
public class Hotel {

  public static final List<Hotel> all = List.of(
    new Hotel("1", "Marriott Courtyard", "Tower Place, Buckhead", "Atlanta", 120),
    new Hotel("2", "Westin Peachtree Plaza", "210 Peachtree Street", "Atlanta", 199),
    new Hotel("3", "W Hotel", "Union Square, Manhattan", "New York", 450),
    new Hotel("4", "Hotel Rouge", "1315 16th Street NW", "Washington", 250),
    new Hotel("5", "Doubletree", "Gean Way", "Atlanta", 90),
    new Hotel("6", "Ritz Carlton", "Place Vendome", "Paris", 800));

  public final String id, name, address, city;

  /** Price per night. */
  public final int price;

  Hotel(String id, String name, String address, String city, int price) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.city = city;
    this.price = price;
  }

  public static Hotel find(String id) {
    // Returns the first hotel whose id matches, or null when none does, including for a null id.
    return all.stream().filter(h -> h.id.equals(id)).findFirst().orElse(null);
  }
}
