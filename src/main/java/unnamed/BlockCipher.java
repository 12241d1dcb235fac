/*
 * Single-operation cipher contract: the opmode selects the operation applied to the byte array,
 * and checked JCE exceptions pass to the caller.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface BlockCipher {
    byte[] process(final int opmode, final byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}
