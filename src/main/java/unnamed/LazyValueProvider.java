/*
 * Supplies a value on demand, chosen by the type fixed at construction, for callers that take a
 * no-argument function. Types 0 to 2 return constants, 3 and 4 look up SQLiteDatabase internals by
 * reflection, and the rest return a new map options object or whatever a static accessor on a
 * generative-AI type yields. Nothing is cached here, so each invoke repeats its work, and any type
 * outside 0 to 28 lands on the last accessor.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.firebase.ai.common.GenerateContentRequest;
import com.google.firebase.ai.type.FunctionCallPart;
import com.google.firebase.ai.type.FunctionCallingConfig;
import com.google.firebase.ai.type.FunctionDeclaration;
import com.google.firebase.ai.type.FunctionResponsePart;
import com.google.firebase.ai.type.GRpcErrorResponse;
import com.google.firebase.ai.type.GenerateContentResponse;
import com.google.firebase.ai.type.GenerationConfig;
import com.google.firebase.ai.type.GroundingMetadata;
import com.google.firebase.ai.type.GroundingSupport;
import com.google.firebase.ai.type.HarmBlockMethod;
import com.google.firebase.ai.type.HarmBlockThreshold;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements Function0 {
    public final int type;

    public LazyValueProvider(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        Class<?> returnType;
        Unit unit = Unit.INSTANCE;
        Method result = null;
        switch (this.type) {
            case 0:
                return Boolean.TRUE;
            // Types 1 and 2 give the same result, the Unit singleton.
            case 1:
                return unit;
            case 2:
                return unit;
            case 3:
                // Only handed out once it has been made accessible
                try {
                    // The method is non-public and takes no arguments; if it is absent or access
                    // is refused, the Throwable is swallowed and null is returned.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    result = declaredMethod;
                } catch (Throwable ignored) {
                }
                // Returns null on failure, so callers must check before invoking the method.
                return result;
            case 4:
                // Looks up beginTransaction on the class returned by the thread session getter
                try {
                    // Depends on the thread-session getter held by SQLiteReflection; when that is
                    // null, the lookup is skipped and null returned.
                    Method threadSessionGetter = (Method) SQLiteReflection.threadSessionMethod.getValue();
                    if (threadSessionGetter != null && (returnType = threadSessionGetter.getReturnType()) != null) {
                        // The parameter types must match exactly, in this order; a mismatch throws
                        // NoSuchMethodException, which is caught, leaving null.
                        result = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                } catch (Throwable ignored) {
                }
                return result;
            case 5:
                // Each of these cases returns the value of a static accessor without further work.
                return FunctionCallPart.Internal.FunctionCall.a();
            case 6:
                return FunctionCallingConfig.Internal.a();
            case 7:
                return FunctionCallingConfig.Internal.b();
            case 8:
                return FunctionCallingConfig.Internal.Mode.a();
            case 9:
                return FunctionDeclaration.Internal.b();
            case 10:
                return FunctionDeclaration.Internal.a();
            case 11:
                return FunctionResponsePart.Internal.FunctionResponse.a();
            case 12:
                return GRpcErrorResponse.GRpcError.a();
            case 13:
                return GRpcErrorResponse.GRpcError.GRpcErrorDetails.a();
            case 14:
                return GenerateContentRequest.c();
            case 15:
                return GenerateContentRequest.a();
            case 16:
                return GenerateContentRequest.b();
            case 17:
                return GenerateContentResponse.Internal.a();
            case 18:
                return GenerationConfig.Internal.a();
            case 19:
                return GenerationConfig.Internal.b();
            case 20:
                return GenerationConfig.Internal.c();
            case 21:
                // A fresh options object is built on every invoke, so callers never share one
                // instance.
                return new GoogleMapOptions();
            case 22:
                return GroundingMetadata.Internal.e();
            case 23:
                return GroundingMetadata.Internal.c();
            case 24:
                return GroundingMetadata.Internal.a();
            case 25:
                return GroundingMetadata.Internal.b();
            case 26:
                return GroundingMetadata.Internal.d();
            case 27:
                return GroundingSupport.Internal.a();
            case 28:
                return HarmBlockMethod.Internal.a();
            // Catches type 29 and every unlisted value, including negatives.
            default:
                return HarmBlockThreshold.Internal.a();
        }
    }
}
