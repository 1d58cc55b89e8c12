/*
 * These ids are the ones passed to notifyPropertyChanged and the binding setters; _all, which is
 * 0, stands for every property at once.
 */
package fit.moling.cameragame;

/** Ids of the bindable variables, as the binding classes and the mapper number them. */
public class BR {
  public static final int _all = 0;

  public static final int allowed = 1;

  public static final int goods = 2;

  public static final int item = 3;

  public static final int name = 4;

  public static final int viewModel = 5;
}
