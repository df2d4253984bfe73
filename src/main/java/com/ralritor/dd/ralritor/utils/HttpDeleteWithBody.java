/*
 * Apache HttpClient request that reports its method as DELETE while extending the entity-enclosing
 * base, so a DELETE can carry a body; the three constructors differ only in how the target URI is
 * given.
 */
package com.ralritor.dd.ralritor.utils;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase {
	
	public static final String METHOD_NAME = "DELETE";
	
	/**
	 * 构造方法
	 * @param url 删除请求地址
	 */
	public HttpDeleteWithBody(String url) {
		super();
		// URI.create throws IllegalArgumentException for a malformed url string.
		setURI(URI.create(url));
	}
	
	/**
	 * 构造方法
	 * @param uri 删除请求地址
	 */
    public HttpDeleteWithBody(final URI uri) {
        super();
        setURI(uri);
    }
    
    
    
    /**
     * 构造方法
     */
    public HttpDeleteWithBody() { super(); }
    
    /**
     * 获取请求方法名
     */
    @Override
    public String getMethod() { return METHOD_NAME; }
}
