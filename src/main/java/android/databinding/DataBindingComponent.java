package android.databinding;

/**
 * The component interface that the data-binding compiler generates; no layout here uses binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
