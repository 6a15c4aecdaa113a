package com.meltenix.tl.ne.modelo.utilidad.generar;

import com.meltenix.ii.sf.base.BbvaException;

import java.text.DecimalFormat;

public class Cuentas {
	public Cuentas(){}
	
	//  Crea la CCC con sus digitos de control (banco-oficina-dc-cuenta) a partir de
	//  banco, oficina, contrapartida y folio.
	public String bbvccc(String banco, String oficina, String contrapartida, String folio) {
		// Expects four-digit banco and oficina, a contrapartida of at least three characters and a
		// folio of at least six. Only the trailing characters of the last two are used. Any
		// exception is caught here and rethrown as an IllegalArgumentException.
		String oficinaLocal = oficina;
		String cCcPesos = "139713971397";
		String sExtension = "";
		String sFolio = "";
		String cCc = "";
		String sCc = "";
		int iPosicion = 0;
		int iNumero = 0;
		int iSuma = 0;
		int iDc1 = 0;
		int iDc2 = 0;
		try{
			//EXTENCION.
			iPosicion = contrapartida.length();
			// Takes the last two characters of contrapartida.
			for ( int iCont = (iPosicion-2) ; iCont < iPosicion ; iCont ++){
				sExtension += contrapartida.substring( iCont , iCont+1 );
			}
			oficinaLocal += sExtension;

			//FOLIO DE SEIS POSICIONES.
			iPosicion = folio.length();
			// Takes the last six characters of folio, whatever its length.
			for ( int iCont = (iPosicion-6) ; iCont < iPosicion ; iCont ++){
				sFolio += folio.substring( iCont , iCont+1 );
			}

			//CUENTA DE 12 POSICIONES ENCIMA DE PESOS
			oficinaLocal = oficina + sExtension + sFolio ;
			// Weights 1,3,9,7 repeat over oficina(4) + extension(2) + folio(6), and only the last
			// digit of the sum is kept. For example, twelve 1s give a sum of 60, so iDigito is 0.
			for( int iCont = 0 ; iCont < 12 ; iCont ++ ){
				// Subtracting '0' turns a digit character into its value. Non-digit characters
				// give other numbers without any exception.
				iNumero = ( oficinaLocal.charAt( iCont ) - '0' ) * ( cCcPesos.charAt( iCont ) - '0');
				iSuma += iNumero;
			}
			int iDigito = iSuma % 10;

			//DC DE PESOS
			iDc1 += 4 * Integer.parseInt( banco.substring( 0, 1 ) );
			iDc1 += 8 * Integer.parseInt( banco.substring( 1, 2 ) );
			iDc1 += 5 * Integer.parseInt( banco.substring( 2, 3 ) );
			iDc1 += 10 * Integer.parseInt( banco.substring( 3, 4 ) );
			iDc1 += 9 * Integer.parseInt( oficina.substring( 0, 1 ) );
			iDc1 += 7 * Integer.parseInt( oficina.substring( 1, 2 ) );
			iDc1 += 3 * Integer.parseInt( oficina.substring( 2, 3 ) );
			iDc1 += 6 * Integer.parseInt( oficina.substring( 3, 4 ) );
			// This is the same rule as in crearDigitoControl: 11 minus the remainder, with 10
			// mapped to 1 and 11 to 0. The digit is therefore always 0-9.
			iDc1 = iDc1 % 11 ;
			iDc1 = 11 - iDc1;
			if( iDc1 == 10 ){
				iDc1 = 1;
			}
			if( iDc1 == 11 ){
				iDc1 = 0;
			}

			// CUENTA
			// EXTENCION.
			iPosicion = contrapartida.length();
			// Here the last three characters are taken, one more than for the weighted digit
			// above.
			for ( int iCont = (iPosicion-3) ; iCont < iPosicion ; iCont ++){
				sCc += contrapartida.substring( iCont , iCont+1 );
			}
			// Three, six and one characters make the ten-digit account. iDigito is always a single
			// digit because it comes from % 10.
			cCc = sCc + sFolio + iDigito ;

			//DC DE CUENTA
			iDc2 = 1* Integer.parseInt( cCc.substring( 0, 1 ) );
			iDc2 += 2* Integer.parseInt( cCc.substring( 1, 2 ) );
			iDc2 += 4* Integer.parseInt( cCc.substring( 2, 3 ) );
			iDc2 += 8* Integer.parseInt( cCc.substring( 3, 4 ) );
			iDc2 += 5* Integer.parseInt( cCc.substring( 4, 5 ) );
			iDc2 += 10* Integer.parseInt( cCc.substring( 5, 6 ) );
			iDc2 += 9* Integer.parseInt( cCc.substring( 6, 7 ) );
			iDc2 += 7* Integer.parseInt( cCc.substring( 7, 8 ) );
			iDc2 += 3* Integer.parseInt( cCc.substring( 8, 9 ) );
			iDc2 += 6* Integer.parseInt( cCc.substring( 9, 10 ) );
			iDc2 = iDc2 % 11 ;
			iDc2 = 11 - iDc2;
			if( iDc2 == 10 ){
				iDc2 = 1;
			}
			if( iDc2 == 11 ){
				iDc2 = 0;
			}
		}catch(Exception e){
			throw new IllegalArgumentException("Datos de cuenta no validos", e);
		}
		// iDc1 and iDc2 are joined as two digits, not added.
		return banco + "-" + oficina + "-" + iDc1 + iDc2 + "-" + cCc;
	}


	/**
	 * Reglas de formacion de los digitos de control
	 * <p/>
	 * -- regla 1 --<br/>
	 * Para el primer digito se toman banco y oficina (8 caracteres);
	 * para el segundo, los 10 caracteres de la cuenta.
	 * <p/>
	 * -- regla 2 --<br/>
	 * Cada caracter se multiplica por su coeficiente y se suman los productos:<br/>
	 * 4,8,5,10,9,7,3,6 para banco y oficina;<br/>
	 * 1,2,4,8,5,10,9,7,3,6 para la cuenta.
	 * <p/>
	 * -- regla 3 --<br/>
	 * Se obtiene el resto de dividir la suma entre 11.
	 * <p/>
	 * -- regla 4 --<br/>
	 * El digito es 11 - resto; si sale 10 se usa 1 y si sale 11 se usa 0.
	 */
	public static String crearDigitoControl(String pBanco, String pOficina,
	                                        String pContrapartidaFolio){
		int DigNo_1 = 0;
		int DigNo_2 = 0;

		//d= codigo banco + codigo oficina
		//////////start regla2;
		DigNo_1 = 4 * Integer.parseInt(pBanco.substring(0, 1));
		DigNo_1 += 8 * Integer.parseInt(pBanco.substring(1, 2));
		DigNo_1 += 5 * Integer.parseInt(pBanco.substring(2, 3));
		DigNo_1 += 10 * Integer.parseInt(pBanco.substring(3, 4));
		DigNo_1 += 9 * Integer.parseInt(pOficina.substring(0, 1));
		DigNo_1 += 7 * Integer.parseInt(pOficina.substring(1, 2));
		DigNo_1 += 3 * Integer.parseInt(pOficina.substring(2, 3));
		DigNo_1 += 6 * Integer.parseInt(pOficina.substring(3, 4));
		//////////end regla2;

		//////////start regla3;
		DigNo_1 = DigNo_1 % 11;
		//////////end regla3;

		//////////start regla4;
		DigNo_1 = 11 - DigNo_1;
		if (DigNo_1 == 10){
			DigNo_1 = 1;
		} else if (DigNo_1 == 11){
			DigNo_1 = 0;
		}
		/////////end regla4

		/////////STAR REGLA1__2da_vez////////////////////////////////
		DigNo_2 = 1 * Integer.parseInt(pContrapartidaFolio.substring(0, 1));
		DigNo_2 += 2 * Integer.parseInt(pContrapartidaFolio.substring(1, 2));
		DigNo_2 += 4 * Integer.parseInt(pContrapartidaFolio.substring(2, 3));
		DigNo_2 += 8 * Integer.parseInt(pContrapartidaFolio.substring(3, 4));
		DigNo_2 += 5 * Integer.parseInt(pContrapartidaFolio.substring(4, 5));
		DigNo_2 += 10 * Integer.parseInt(pContrapartidaFolio.substring(5, 6));
		DigNo_2 += 9 * Integer.parseInt(pContrapartidaFolio.substring(6, 7));
		DigNo_2 += 7 * Integer.parseInt(pContrapartidaFolio.substring(7, 8));
		DigNo_2 += 3 * Integer.parseInt(pContrapartidaFolio.substring(8, 9));
		DigNo_2 += 6 * Integer.parseInt(pContrapartidaFolio.substring(9, 10));
		/////////END REGLA1__2da_vez//////////////////////////////
		DigNo_2 = DigNo_2 % 11;

		DigNo_2 = 11 - DigNo_2;
		if (DigNo_2 == 10){
			DigNo_2 = 1;
		} else if (DigNo_2 == 11){
			DigNo_2 = 0;
		}
		// Always two characters: the first for banco+oficina, the second for the account.
		return String.valueOf(DigNo_1) + String.valueOf(DigNo_2);
	}

	/**
	 * Metodo para obtener el formato CCC (banco-oficina-digcontrol-cuenta)
	 * a partir de una CCC con separadores.
	 *
	 * @param pCCC CCC de la cuenta: banco en las posiciones 0-3, oficina en 5-8,
	 * extension en 10-12 y folio en 14-19. La cuenta resultante es
	 * extension + folio + digitoInterno.
	 */
	public static String formatoCCC(String pCCC) throws BbvaException{
		// pCCC must have at least 20 characters, and positions 4, 9 and 13 are skipped without
		// checking what they hold. These substrings sit outside the try, so a short pCCC throws to
		// the caller.
		String sxBanco = pCCC.substring(0, 4);
		String sxOficina = pCCC.substring(5, 9);
		String sxExtension = pCCC.substring(10, 13);
		String sxFolio = pCCC.substring(14, 20);
		String sxDigInterno = "";
		String sxCuenta = "";
		String sxDigControl = "";
		try{
			// The internal digit is computed first because it is the last character of the account
			// that feeds the second control digit.
			sxDigInterno = crearDigitoInterno(sxOficina, sxExtension, sxFolio);
			sxCuenta = sxExtension + sxFolio + sxDigInterno;
			sxDigControl = crearDigitoControl(sxBanco, sxOficina, sxCuenta);
		} catch (Exception e){
			System.out.println("Error en formatoCCC: " + e);
			throw new BbvaException("Error en formatoCCC: " + e, e);
		}


		return sxBanco + "-" + sxOficina + "-" + sxDigControl + "-" + sxCuenta;
	}

	/**
	 * Crea el digito interno (tercer digito de control) de la cuenta a partir
	 * de oficina, contrapartida y folio.
	 */
	public static String crearDigitoInterno(String pOficina,
	                                        String pContrapartida, String pFolio){
		// Weights 1,3,9,7 repeat over the four oficina digits, contrapartida positions 1-2 and the
		// six folio digits. Each product keeps only its units digit, so 7 * 7 = 49 adds 9.
		int DigitoInterno = 0;
		int aux = 0;

		//primer posicion de oficina
		DigitoInterno = Integer.parseInt(pOficina.substring(0, 1)) * 1;

		//segunda posicion de oficina
		aux = Integer.parseInt(pOficina.substring(1, 2)) * 3;
		if (aux > 9){
			// Products are at most 81, so the second character is always the units digit.
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//tercera posicion de oficina
		aux = Integer.parseInt(pOficina.substring(2, 3)) * 9;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//cuarta posicion de oficina
		aux = Integer.parseInt(pOficina.substring(3, 4)) * 7;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//segunda posicion de contrapartida
		DigitoInterno += Integer.parseInt(pContrapartida.substring(1, 2)) * 1;

		//tercera posicion de contrapartida
		aux = Integer.parseInt(pContrapartida.substring(2, 3)) * 3;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//primera posicion de folio
		aux = Integer.parseInt(pFolio.substring(0, 1)) * 9;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//segunda posicion de folio
		aux = Integer.parseInt(pFolio.substring(1, 2)) * 7;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//tercera posicion de folio
		DigitoInterno += Integer.parseInt(pFolio.substring(2, 3)) * 1;

		//cuarta posicion de folio
		aux = Integer.parseInt(pFolio.substring(3, 4)) * 3;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//quinta posicion de folio
		aux = Integer.parseInt(pFolio.substring(4, 5)) * 9;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		//sexta posicion de folio
		aux = Integer.parseInt(pFolio.substring(5, 6)) * 7;
		if (aux > 9){
			DigitoInterno += Integer.parseInt(String.valueOf(aux).substring(1, 2));
		} else{
			DigitoInterno += aux;
		}

		// Taking the last character of the non-negative sum is the same as sum % 10. With a
		// three-character contrapartida this equals iDigito in bbvccc, because keeping only units
		// digits does not change the sum's last digit.
		aux = String.valueOf(DigitoInterno).length();
		return String.valueOf(DigitoInterno).substring(aux - 1);
	}



	public String iban(int iBanco, int iOficina, int iContrapartida, long lFolio){
		String sBanco = "";
		String sOficina = "";
		String sContrapartida = "";
		String sFolio = "";

		// Left-pads to four digits, and a longer value keeps only its last four. So 182 becomes
		// "0182" and 12345 becomes "2345".
		sBanco = "0000" + iBanco;
		sBanco = sBanco.substring( sBanco.length() - 4 );

		sOficina = "0000" + iOficina;	
		sOficina = sOficina.substring( sOficina.length() - 4 );

		// The same padding rule applies to three and six positions.
		sContrapartida = "000" + iContrapartida;
		sContrapartida = sContrapartida.substring( sContrapartida.length() - 3);

		sFolio = "000000" + lFolio;
		sFolio = sFolio.substring( sFolio.length() - 6 );

		return this.iban( sBanco, sOficina, sContrapartida, sFolio );
	}


	/*
	* Método: iban
	* Descripción: Devuelve el codigo iban para el CCC recibido
	*/
	public String iban( String banco, String oficina, String contrapartida, String folio ){
	
		String ccc = "";
		String ctaIban = "";
		String aux = "";
		int numero = 0;
		int check = 0;
		DecimalFormat fmt2ceros = new DecimalFormat( "00" );

		//Calculamos el CCC completo
		ccc = bbvccc( banco, oficina, contrapartida, folio );
		// Removes the hyphens from "bbbb-oooo-dd-cccccccccc", leaving 20 digits.
		ccc = ccc.substring( 0,4 ) + ccc.substring( 5,9 ) + ccc.substring( 10,12 ) + ccc.substring( 13 );

		// Appends ES as digits (E=14, S=28) and "00" for the check digits before the mod-97
		// calculation.
		aux = ccc + "142800";
		numero = Integer.parseInt( aux.substring( 0,4 ) );
		// Parsing the first four digits drops their leading zeros, which does not change the
		// remainder.
		aux = numero + aux.substring( 4 );

		// Nine digits at a time always fit in an int. The remainder is put back in front, so the
		// final value equals the whole number mod 97. A zero remainder adds nothing, which leaves
		// the value unchanged.
		while( aux.length() > 9 ){
			numero = Integer.parseInt( aux.substring( 0,9) );
			aux = aux.substring( 9 );
			numero = numero % 97;
			if( numero != 0 ){
				aux = numero + aux;
				}
			}

		numero = Integer.parseInt( aux );
		numero = numero % 97;		

		// The check value is between 1 and 98. The "00" format pads single digits, so 7 becomes
		// "07".
		check = 98 - numero;

		ctaIban = "ES" + fmt2ceros.format( check ) + ccc;

		return ctaIban;

	}

	/*
	* Método: validarDC
	* Descripción: Valida el digito de control del NCU de un CCC
	*/
	public boolean validarDC( String banco, String oficina, String dc, String cuenta ){
		// dc needs two digits. The first is checked against banco+oficina, and the second against
		// the first ten characters of cuenta only when the first matched. Non-digit or short input
		// throws to the caller.
		boolean dcValidado = false;
		int numero = 0;
		
		numero = 4 * Integer.parseInt( banco.substring( 0,1 ) );
		numero += 8 * Integer.parseInt( banco.substring( 1,2 ) );
		numero += 5 * Integer.parseInt( banco.substring( 2,3 ) );
		numero += 10 * Integer.parseInt( banco.substring( 3,4 ) );
		numero += 9 * Integer.parseInt( oficina.substring( 0,1 ) );
		numero += 7 * Integer.parseInt( oficina.substring( 1,2 ) );
		numero += 3 * Integer.parseInt( oficina.substring( 2,3 ) );
		numero += 6 * Integer.parseInt( oficina.substring( 3,4 ) );

		numero = numero % 11;
		numero = 11 - numero;
		if ( numero == 10 ){
			numero = 1;
		}else if( numero == 11 ){
			numero = 0;
			}

		if( numero == Integer.parseInt( dc.substring( 0,1 ) ) ){
			dcValidado = true;
			}

		if( dcValidado ){
			numero = 1 * Integer.parseInt( cuenta.substring( 0,1 ) );
			numero += 2 * Integer.parseInt( cuenta.substring( 1,2 ) );
			numero += 4 * Integer.parseInt( cuenta.substring( 2,3 ) );
			numero += 8 * Integer.parseInt( cuenta.substring( 3,4 ) );
			numero += 5 * Integer.parseInt( cuenta.substring( 4,5 ) );
			numero += 10 * Integer.parseInt( cuenta.substring( 5,6 ) );
			numero += 9 * Integer.parseInt( cuenta.substring( 6,7 ) );
			numero += 7 * Integer.parseInt( cuenta.substring( 7,8 ) );
			numero += 3 * Integer.parseInt( cuenta.substring( 8,9 ) );
			numero += 6 * Integer.parseInt( cuenta.substring( 9,10 ) );
		
			numero = numero % 11;
			numero = 11 - numero;
			if ( numero == 10 ){
				numero = 1;
			}else if( numero == 11 ){
				numero = 0;
				}

			if( numero == Integer.parseInt( dc.substring( 1,2 ) ) ){
				dcValidado = true;
			}else{
				dcValidado = false;
				}
			}

		return dcValidado;
		}
	}
