package app.ui.state;

/**
 * Interface whose only field, implicitly static and final, points at the Defaults singleton.
 */
public interface DefaultsHolder {
    Defaults instance = Defaults.INSTANCE;

}
