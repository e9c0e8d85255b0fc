/*
 * An in-memory "AndroidKeyStore" provider. The generator stores each RSA pair in the shared KEYS
 * map under the alias from its spec, and the key store reads, lists and deletes that same map.
 */
package keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands for the Android Keystore ("AndroidKeyStore" provider), which the JVM host lacks. Keys
 * live in memory: RSA key pairs (the KeyGenParameterSpec is accepted and its alias kept), a key
 * store that lists and deletes them, and the "SHA256withRSA/PSS" signature done with the JDK's
 * RSASSA-PSS. Call install() once before the SDK's RsaMessageSigner is created.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    static final Map<String, KeyPair> KEYS = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android Keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
        put("Signature.SHA256withRSA/PSS", PssSignature.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias = "default";
        private final KeyPairGenerator rsa;

        public Generator() throws java.security.NoSuchAlgorithmException {
            rsa = KeyPairGenerator.getInstance("RSA", Security.getProvider("SunRsaSign"));
            rsa.initialize(2048);
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            rsa.initialize(keysize, random);
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params instanceof android.security.keystore.KeyGenParameterSpec) {
                // Only the alias is taken from the spec. The key size stays at 2048 or whatever
                // initialize(int, ...) set, whereas Android uses the spec's own size.
                alias = ((android.security.keystore.KeyGenParameterSpec) params).getKeystoreAlias();
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            KeyPair pair = rsa.generateKeyPair();
            KEYS.put(alias, pair);
            return pair;
        }
    }

    public static final class PssSignature extends SignatureSpi {
        private final Signature pss;

        public PssSignature() throws Exception {
            pss = Signature.getInstance("RSASSA-PSS", Security.getProvider("SunRsaSign"));
            pss.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        }

        @Override
        protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
            pss.initVerify(publicKey);
        }

        @Override
        protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
            pss.initSign(privateKey);
        }

        @Override
        protected void engineUpdate(byte b) throws SignatureException {
            pss.update(b);
        }

        @Override
        protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
            pss.update(b, off, len);
        }

        @Override
        protected byte[] engineSign() throws SignatureException {
            return pss.sign();
        }

        @Override
        protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
            return pss.verify(sigBytes);
        }

        @Override
        @Deprecated
        protected void engineSetParameter(String param, Object value) {
        }

        @Override
        @Deprecated
        protected Object engineGetParameter(String param) {
            return null;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificate is kept for any key, so this and the next lookup give null. Android
            // keeps a self-signed certificate for each generated pair.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call, not the time the key was made, as Android does.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
