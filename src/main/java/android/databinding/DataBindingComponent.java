package android.databinding;

/**
 * The per-app component the data binding compiler generates. Every binding adapter in this app is
 * static, so it has no instance adapters to hand out.
 */
public interface DataBindingComponent {
}
