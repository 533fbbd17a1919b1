/*
 * Holds one shared label, built once by TagFactory from the text "Data".
 */
package unnamed;

public abstract class DataKeys {
  public static final String dataLabel = TagFactory.create("Data");
}
