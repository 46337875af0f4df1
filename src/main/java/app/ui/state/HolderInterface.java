/*
 * Interface whose only field, implicitly static and final, points at the ReflectionHolder
 * singleton.
 */
package app.ui.state;

public interface HolderInterface {
    ReflectionHolder instance = ReflectionHolder.INSTANCE;

}
