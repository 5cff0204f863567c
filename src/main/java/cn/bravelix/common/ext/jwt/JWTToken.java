package cn.bravelix.common.ext.jwt;

import cn.bravelix.common.ext.log.GLog;
import cn.bravelix.common.lang.Tuple;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTCreationException;
import com.auth0.jwt.exceptions.JWTDecodeException;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;
import java.util.Map;

/**
 * !中文说明 token工具类，用于生成token和验证token
 */
public class JWTToken {
	
	/**
	 * 默认密钥
	 */
	public static final String DEFAULT_SECRECT = "_default_jwt_secrect_";
	
	/**
	 * 生成不设置过期时间的token
	 * @param issuer 签发者
	 * @param secrect HMAC256密钥
	 * @param headers header
	 * @return token，生成失败返回null
	 */
	public static String createToken(String issuer,String secrect,Map<String,Object> headers) {
		return createToken(issuer,secrect,null,headers);
	}
	
	/**
	 * 生成token，expire不为空时设置过期时间
	 * @param issuer 签发者
	 * @param secrect HMAC256密钥
	 * @param expire 有效时长（毫秒），为null时不过期
	 * @param headers header
	 * @return token，生成失败返回null
	 */
	public static String createToken(String issuer,String secrect,Long expire,Map<String,Object> headers) {
		String token = null;
		Date expiresAt = null;
		if (expire != null) {
			expiresAt = new Date(System.currentTimeMillis() + expire);
		}
		try {
		    Algorithm algorithm = Algorithm.HMAC256(secrect);
		    token = JWT.create()
		        .withIssuer(issuer)
		        .withExpiresAt(expiresAt)
		        .withHeader(headers)
		        .sign(algorithm);
		} catch (IllegalArgumentException | JWTCreationException e){
		    //Invalid Signing configuration / Couldn't convert Claims.
			GLog.error("生成token异常", e);
		}
		return token;
	}
	
	/**
	 * !中文说明 验证token，如果通过，返回签发者和解码后的token
	 * @param token token
	 * @param secrect HMAC256密钥
	 * @return 通过验证则返回:<strong>issuer/DecodedJWT</strong>，否则返回null
	 */
	public static Tuple verifyToken(String token, String secrect) {
		DecodedJWT jwt = null;
		
		//在decode的过程中，即可能出现异常
		try {
			jwt = JWT.decode(token);
		} catch (JWTDecodeException e){
			GLog.error("验证token异常，token非法", e);
			//Invalid token
			return null;
		}
		
		//验证也可能出现异常
		try {
			//使用密钥生成验证加密算法
			Algorithm algorithm = Algorithm.HMAC256(secrect);
			
			JWTVerifier verifier = JWT.require(algorithm)
			        .withIssuer(jwt.getIssuer())
			        .build();
			verifier.verify(token);
		} catch (JWTVerificationException | IllegalArgumentException e){
			GLog.error("验证token异常，token核实不通过", e);
			//非法请求
			return null;
		}
		
		//验证通过,返回签发者和解码后的token
		return Tuple.apply(jwt.getIssuer(), jwt);
	}
}
