// Stand-in for COLA's Response, the result type of Reader.preCheck.
package com.alibaba.cola.dto;

public class Response {
}
