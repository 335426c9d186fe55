package android.databinding;

/**
 * The binding component, in the form the data binding compiler gives: the app declares no instance
 * binding adapters, so it carries none.
 */
public interface DataBindingComponent {
}
