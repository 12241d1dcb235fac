/*
 * Holds a model handle and a list stored as safetySettings. The RequestOptions argument is not
 * kept by this class.
 */
package unnamed;

import com.google.firebase.ai.type.RequestOptions;

import java.util.List;

public final class GenerationRequest {
    public static final int DEFAULT_FLAG = 0;
    public final ModelHandle model;
    public final List safetySettings;

    public GenerationRequest(ModelHandle model, RequestOptions config, List configBuilder) {
        this.model = model;
        this.safetySettings = configBuilder;
    }
}
