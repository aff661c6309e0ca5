/*
 * Base for typed requests: subclasses configure the protected builder, then queue builds a request
 * and hands it to a NetworkController.
 */
package no.dravanor.loyaltyapp.components.networking;

public abstract class AbstractRequest<RRO extends AbstractRRO> {

    protected RequestBuilder<RRO> builder;

    public AbstractRequest(Class<RRO> modelClass) {
        builder = new RequestBuilder<>(modelClass);
    }

    public void queue(NetworkController controller) {
        JsonUtf8Request request = builder.create();
        // Anonymous subclasses have no canonical name, so the null tag falls back to
        // NetworkController.TAG.
        controller.addToRequestQueue(request, getClass().getCanonicalName());
    }
}
