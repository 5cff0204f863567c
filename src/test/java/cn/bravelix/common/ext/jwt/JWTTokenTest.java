/*
 * Checks that tokens verify only with the secret they were signed with, only before their expiry
 * and only when well formed, giving null otherwise.
 */
package cn.bravelix.common.ext.jwt;

import cn.bravelix.common.lang.Tuple;

import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.*;

public class JWTTokenTest {

	@Test
	public void createsAndVerifiesTokens() {
		// The map passed here ends up in the token header, read back as the key id; with no
		// lifetime given the token has no expiry.
		String token = JWTToken.createToken("me", "secret", Collections.singletonMap("kid", "k1"));
		Tuple tuple = JWTToken.verifyToken(token, "secret");
		assertEquals("me", tuple._1());
		DecodedJWT jwt = (DecodedJWT) tuple._2();
		assertNull(jwt.getExpiresAt());
		assertEquals("k1", jwt.getKeyId());

		token = JWTToken.createToken("me", "secret", 60000L, null);
		jwt = (DecodedJWT) JWTToken.verifyToken(token, "secret")._2();
		assertTrue(jwt.getExpiresAt().getTime() > System.currentTimeMillis());
	}

	@Test
	public void rejectsBadTokens() {
		String token = JWTToken.createToken("me", "secret", null);
		assertNull(JWTToken.verifyToken(token, "other"));
		assertNull(JWTToken.verifyToken(JWTToken.createToken("me", "secret", -10000L, null), "secret"));
		assertNull(JWTToken.verifyToken("not a token", "secret"));
	}
}
