/*
 * Groups one ResComp, one ResConsol and a list of ResConsTipCP into a single object so they can be
 * passed around together. Unlike the other beans in this package, it uses plain fields with
 * getters and setters, so nothing is notified when a value is replaced.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;

public class ResumenComprobantesRvieBean {
    private ResComp resCompRvie;
    private ResConsol resCompConRvie;
    private List<ResConsTipCP> lisResCompTipCpRvie;
    
    public ResumenComprobantesRvieBean(ResComp resCompRvie, ResConsol resCompConRvie, List<ResConsTipCP> lisResCompTipCpRvie) {
        this.resCompRvie = resCompRvie;
        this.resCompConRvie = resCompConRvie;
        // The list reference is kept as passed, so later changes the caller makes to that list are
        // seen through getLisResCompTipCpRvie. A null argument is stored as null.
        this.lisResCompTipCpRvie = lisResCompTipCpRvie;
    }

    public ResComp getResCompRvie() {
        return resCompRvie;
    }

    public void setResCompRvie(ResComp resCompRvie) {
        this.resCompRvie = resCompRvie;
    }

    public ResConsol getResCompConRvie() {
        return resCompConRvie;
    }

    public void setResCompConRvie(ResConsol resCompConRvie) {
        this.resCompConRvie = resCompConRvie;
    }

    public List<ResConsTipCP> getLisResCompTipCpRvie() {
        return lisResCompTipCpRvie;
    }

    public void setLisResCompTipCpRvie(List<ResConsTipCP> lisResCompTipCpRvie) {
        this.lisResCompTipCpRvie = lisResCompTipCpRvie;
    }

}
