/*
 * Holds a single public content string, which is null until assigned.
 */
package cn.teldarel.findcarowner.bean;

/**
 * {"result":1,"msg":"","word":{"content":"接口内容","id":1,"addtime":1469713231,"uid":32,"username":"","userface":"","cid":0}}
 *
 */
public class WordInfo{
    public String content;

}
