package com.meltenix.tl.ne.modelo.utilidad.generar;

import java.util.Random;

public class GenerarReferencia {
  /** 
   * Metodo para generar numeros random con hasta <code>9 posiciones</code>
   * @return  en formato <code>int</code> numero generado random.
   */
  public static int getReferencia() {
    Random nAleatorio = new Random();
    return Math.abs(nAleatorio.nextInt()) % 1000000000;
  }
  
  /** 
   * Metodo para generar numeros random con hasta <code>p_tamanio</code> posiciones
   * @param p_tamanio tamanio en la cantidad de posiciones que se desea generar
   * @return  en formato <code>long</code> numero generado random.
   */
  public static long getReferencia(int p_tamanio) {
    Random nAleatorio = new Random();
    // The result is below both 10^p_tamanio and 2^31, so sizes above 9 do not widen the range.
    Double oAuxilia = new Double(Math.abs(nAleatorio.nextInt()) % Math.pow(10,p_tamanio));
    return oAuxilia.longValue();
  }
  
  /**
   * Genera el numero random con base en el numero de posiciones
   * 
   * @param iNumDigitos numero de posiciones del numero generado
   * @return long numero generado random
   */
  public static long getReferenciaNPosiciones(int iNumDigitos) {    
    double randomize = 0.01;
    // Retrying until randomize is in [0.10, 0.90) keeps exactly iNumDigitos digits. For 4 digits
    // the result is 1000 to 9000.
    while ((randomize < 0.10) || (randomize >= 0.90)) {
      randomize = Math.random();
    }
    double zeros = Math.pow(10.0, iNumDigitos);
    return Math.abs(Math.round(randomize * zeros));  
  }
}
