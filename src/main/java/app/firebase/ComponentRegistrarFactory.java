/*
 * Firebase ComponentFactory that picks one registrar factory method by an index and hands the
 * ComponentContainer to it. One class serves twelve branches across the ABT, executors, transport,
 * installations, user-agent and sessions registrars. Each registration therefore needs its own
 * instance with its own index.
 */
package app.firebase;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {
    /**
     * Fixed at construction; it alone selects the branch in create.
     */
    public final int componentIndex;

    public ComponentRegistrarFactory(int i) {
        this.componentIndex = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Indices 0 through 10 are matched exactly. Index 11 and any other value, negatives
        // included, fall to the default sessions branch, so an out-of-range index builds that
        // component rather than failing.
        switch (this.componentIndex) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.g(componentContainer);
            case 2:
                return ExecutorsRegistrar.e(componentContainer);
            case 3:
                return ExecutorsRegistrar.a(componentContainer);
            case 4:
                return ExecutorsRegistrar.d(componentContainer);
            case 5:
                return TransportRegistrar.c(componentContainer);
            case 6:
                return TransportRegistrar.b(componentContainer);
            case 7:
                return TransportRegistrar.a(componentContainer);
            case 8:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 9:
                return DefaultUserAgentPublisher.a(componentContainer);
            case 10:
                return FirebaseSessionsRegistrar.b(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }
}
