/*
 * Output type for HTML rendering, registered with the superclass under the name HTML and carrying
 * an optional custom CSS text plus a list of per-operation REST settings. Identity is decided by
 * the CSS alone: equals, hashCode and clone all look only at css, so two instances with the same
 * CSS but different operation lists compare equal.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import java.util.List;

public class HTMLOutputTypeVO extends ServiceOutputTypeVO {
   
    protected static final long serialVersionUID = 5077221912733144146L;
    public static final String htmlTypeName = "HTML";
    
    private String css = null;
    private List<RESTOperationConfigVO> restOutputConfigurations;
    
    public HTMLOutputTypeVO(String css) {
        super(htmlTypeName);
        this.css = css;
    }
        
    public String getCss() {
        return css;
    }
    
    public void setCss(String s) {
        this.css = s;        
    }

    public List<RESTOperationConfigVO> getRestOutputConfigurations() {
        return restOutputConfigurations;
    }
    
    public void setRestOutputConfigurations(List<RESTOperationConfigVO> restOutputConfigurations) {
        this.restOutputConfigurations = restOutputConfigurations;
    }

    @Override
    public Object clone() {
        // The copy starts with only the CSS; restOutputConfigurations is left unset on it.
        return new HTMLOutputTypeVO(getCss());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((css == null) ? 0 : css.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        HTMLOutputTypeVO other = (HTMLOutputTypeVO) obj;
        if (css == null) {
            if (other.css != null)
                return false;
        } else if (!css.equals(other.css))
            return false;
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder(htmlTypeName);
        str.append(" output type");
        // Only whether CSS is present is reported, never its text, e.g. HTML output type with
        // custom css definition.
        if (css != null) {
            str.append(" with custom css definition");
        }
        return str.toString();
    }

}
