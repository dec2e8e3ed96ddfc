/*
 * Declares an empty public class with no fields or methods.
 */
package miteno.db.service.implementation;

public class ItemIntencaoVendaImplementation {
}
